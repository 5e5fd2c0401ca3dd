/*
 * Renders the detail tab of a time-card correction approval. initView binds the widgets, and
 * initData builds the workflow, gallery and copy adapters and registers the two click handlers.
 * The show methods must therefore run after initData, because they use those adapters. A caller
 * pushes data in through showFormInfo, showGallery and showWorkflow. showFormInfo also fills the
 * inherited commonId and urgeCount and decides whether the urge controls appear. galleryPath,
 * saved by showGallery, is what the gallery "more" icon forwards to ApproveGalleryListActivity.
 */
package com.zalnonex.oemp.form.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveGalleryAdapter;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class CorrectTimeCardApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener{

    /**
     * Widget references stay null until initView assigns them from the inflated layout.
     */
    RecyclerView rvProcess;
    TextView tvId,tvTime,tvExplain;
    ImageView ivStatus;
    GridView gvGallery;
    RelativeLayout rlGallery;
    ImageView ivGalleryMore;
    GridView gvCopy;
    TextView tvDetailCopyExpand;
    ImageView ivDetailCopyExpand;
    ViewGroup layoutCopyExpand,layoutCopy;

    ApproveWorkflowAdapter workflowAdapter;
    ApproveGalleryAdapter galleryAdapter;
    /**
     * Last list given to showGallery, kept so the full-list screen receives the same paths the
     * grid shows.
     */
    ArrayList<String> galleryPath;
    DetailCopyAdapter copyAdapter;

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approve_correct_time_card_detail;
    }

    @Override
    protected void initView(View view) {
        rvProcess = (RecyclerView) view.findViewById(R.id.rv_approval_detail_process);
        tvId = (TextView) view.findViewById(R.id.tv_approval_detail_card_id);
        tvTime = (TextView) view.findViewById(R.id.tv_approval_detail_card_time);
        tvExplain = (TextView) view.findViewById(R.id.tv_approval_detail_card_explain);
        ivStatus = (ImageView) view.findViewById(R.id.iv_approval_detail_card_status);
        gvGallery = (GridView) view.findViewById(R.id.gv_approval_detail_card_gallery);
        rlGallery = (RelativeLayout) view.findViewById(R.id.rl_approval_detail_card_gallery);
        ivGalleryMore = (ImageView) view.findViewById(R.id.iv_approval_detail_card_gallery_more);
        gvCopy = (GridView) view.findViewById(R.id.gv_approval_detail_copy);
        tvDetailCopyExpand = (TextView) view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivDetailCopyExpand = (ImageView) view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutCopyExpand = (ViewGroup) view.findViewById(R.id.layout_approval_copy_expand);
        layoutCopy = (ViewGroup) view.findViewById(R.id.cv_approval_detail_copy);
    }

    @Override
    protected void initData() {
        // Clicks on both targets go to onClick below, which tells them apart by view id.
        ivGalleryMore.setOnClickListener(this);
        layoutCopyExpand.setOnClickListener(this);

        // The workflow list is vertical and starts empty until showWorkflow supplies data.
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        workflowAdapter = new ApproveWorkflowAdapter(getContext());
        rvProcess.setAdapter(workflowAdapter);

        galleryAdapter = new ApproveGalleryAdapter(getActivity());
        gvGallery.setAdapter(galleryAdapter);

        copyAdapter = new DetailCopyAdapter(getActivity());
        gvCopy.setAdapter(copyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_approval_detail_card_gallery_more:
                // The whole path list goes under the "gallery" extra; if showGallery has not run
                // yet, that extra is null.
                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                intent.putStringArrayListExtra("gallery", galleryPath);
                startActivity(intent);
                break;
            case R.id.layout_approval_copy_expand:
                // The label and icon are set for the state the list is about to enter. When the
                // list is currently expanded, it gets the spread label and icon because it is
                // about to collapse, and the reverse when it is collapsed.
                if (copyAdapter.isExpand()){
                    tvDetailCopyExpand.setText("展开");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                }else{
                    tvDetailCopyExpand.setText("收起");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                // The flag is flipped only after the label is updated, and notifyDataSetChanged
                // makes the grid redraw with the new expand setting.
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Applies the loaded form fields. Visibility is only ever switched to VISIBLE here and never
     * hidden, so a later call with different data leaves earlier controls showing.
     */
    public void showFormInfo(CorrectTimeCardApproveInfoBean.Data data){
        commonId = data.getCommonId();
        // Integer.parseInt throws NumberFormatException on a non-numeric hurry value. An empty or
        // null value keeps the previous urgeCount.
        if (!TextUtils.isEmpty(data.getHurry())) {
            urgeCount = Integer.parseInt(data.getHurry());
        }
        // The urge button and the already-urged count appear only while the form is in its
        // in-review state and the stored userId matches the requester.
        if ("审批中"
                .equals(data.getState())) {
            if (SPUtils.getInstance("personal")
                    .getString("userId")
                    .equals(data.getRequesterUserId())) {
                tvUrge.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getHurry())) {
                    tvAlreadyUrge.setText("已催" + data.getHurry() + "次");
                    tvAlreadyUrge.setVisibility(View.VISIBLE);
                }
            }
        }
        tvId.setText(data.getCode());
        // The time line joins two fields with a space, so date "D" and arrange "A" give "D A". A
        // null field shows as the text "null".
        tvTime.setText(data.getRepairDate()+" "+data.getRepairArrange());
        tvExplain.setText(data.getRequestContent());

        // A switch on a String throws NullPointerException when the state is null. A state
        // matching no case leaves the stamp image unchanged.
        switch (data.getState()){
            case "审批中":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_examing);
                break;
            case "已通过":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_agree);
                break;
            case "已驳回":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_refused);
                break;
            case "已撤销":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_cancel);
                break;
            case "已终止":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_abort);
                break;
        }

        // The copy card is shown only for a non-empty carbon-copy list; otherwise it keeps
        // whatever visibility the layout gives it.
        if (data.getCarbonCopyList()!=null && data.getCarbonCopyList().size()>0) {
            copyAdapter.setData(data.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
            layoutCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null path fails at setData or size(). An empty list still reveals the gallery row.
     */
    public void showGallery(ArrayList<String> path){
        galleryPath = path;
        galleryAdapter.setData(path);
        galleryAdapter.notifyDataSetChanged();
        // The more icon appears only past three images, for example shown for 4 paths and not for
        // 3.
        if (path.size()>3){
            ivGalleryMore.setVisibility(View.VISIBLE);
        }
        rlGallery.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the workflow rows and redraws the process list.
     */
    public void showWorkflow(List<Workflow> list){
        workflowAdapter.setData(list);
        workflowAdapter.notifyDataSetChanged();
    }
}
