/*
 * Shows the approval detail of one leave request. initView binds the layout's views, and initData
 * attaches click listeners and the workflow, gallery and carbon-copy adapters. The later
 * showFormInfo, showGallery and showWorkflow calls fill those views and adapters from loaded data,
 * so they depend on initData having run first. Sections such as the agent row, gallery area,
 * "more" icon and copy list are only ever made visible here and never hidden again, so their
 * starting state comes from the layout. The copy expand control flips the adapter's expand flag
 * and swaps its label and icon together.
 */
package com.zalnonex.oemp.form.holiday;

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
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveGalleryAdapter;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HolidayApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener {

    RecyclerView rvProcess;//审批流程
    TextView tvId, tvType, tvBegin, tvEnd, tvDuration, tvComment, tvAgentName, tvAgentTitle;//请假编号，类型，开始结束时间，时长，说明，代理人
    ImageView ivStatus;//审批状态图片
    GridView gvGallery, gvCopy;
    RelativeLayout rlGallery, rlAgent;//图片区域，代理人区域
    ImageView ivGalleryMore;//图片三个以上显示更多
    ViewGroup layoutCopy, layoutCopyExpand;
    ImageView ivDetailCopyExpand;
    TextView tvDetailCopyExpand;

    ApproveWorkflowAdapter workflowAdapter;//审批流程
    ApproveGalleryAdapter galleryAdapter;//图片展示
    DetailCopyAdapter copyAdapter;//抄送人

    /**
     * Set by showGallery and handed to the gallery list activity as the "gallery" extra. Until
     * showGallery runs it is null, and that null is what the extra carries.
     */
    ArrayList<String> galleryPath;//图片地址

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approve_holiday_detail;
    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    @Override
    protected void initView(View view) {
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);

        tvId = view.findViewById(R.id.tv_approval_detail_holiday_id);
        tvType = view.findViewById(R.id.tv_approval_detail_holiday_type);
        tvBegin = view.findViewById(R.id.tv_approval_detail_holiday_begin);
        tvEnd = view.findViewById(R.id.tv_approval_detail_holiday_end);
        tvDuration = view.findViewById(R.id.tv_approval_detail_holiday_duration);
        tvComment = view.findViewById(R.id.tv_approval_detail_holiday_comment);

        ivStatus = view.findViewById(R.id.iv_approval_detail_holiday_status);

        gvGallery = view.findViewById(R.id.gv_approval_detail_holiday_gallery);
        rlGallery = view.findViewById(R.id.rl_approval_detail_holiday_gallery);
        ivGalleryMore = view.findViewById(R.id.iv_approval_detail_holiday_gallery_more);

        tvAgentName = view.findViewById(R.id.tv_approval_detail_holiday_agent_name);
        tvAgentTitle = view.findViewById(R.id.tv_approval_detail_holiday_agent_title);
        rlAgent = view.findViewById(R.id.rl_approval_detail_holiday_agent);

        gvCopy = view.findViewById(R.id.gv_approval_detail_copy);
        tvDetailCopyExpand = view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivDetailCopyExpand = view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutCopyExpand = view.findViewById(R.id.layout_approval_copy_expand);

        layoutCopy = view.findViewById(R.id.cv_approval_detail_copy);
    }


    @Override
    protected void initData() {
        // Listeners and adapters are created here, not in initView. Any show method called before
        // this point would find null adapters.
        ivGalleryMore.setOnClickListener(this);
        layoutCopyExpand.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.iv_approval_detail_holiday_gallery_more://图片列表更多
                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                intent.putStringArrayListExtra("gallery", galleryPath);
                startActivity(intent);
                break;
            case R.id.layout_approval_copy_expand:
                // The current state is read before it is flipped. When the list is expanded, the
                // control is relabelled and given the spread icon because the toggle below
                // collapses it.
                if (copyAdapter.isExpand()) {
                    tvDetailCopyExpand.setText("展开");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                } else {
                    tvDetailCopyExpand.setText("收起");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                // The flag is toggled after the label is updated. notifyDataSetChanged then makes
                // the grid redraw with the new expand state.
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void showFormInfo(HolidayApproveInfoBean.Data data) {
        // commonId and urgeCount are inherited from the base fragment. A null or empty hurry value
        // leaves urgeCount as it was; a non-numeric value makes Integer.parseInt throw.
        commonId = data.getCommonId();
        if (!TextUtils.isEmpty(data.getHurry())) {
            urgeCount = Integer.parseInt(data.getHurry());
        }

        // The urge button appears only while the request is in the approving state and the stored
        // personal userId matches the requester. The "already urged N times" label is added only
        // when hurry is non-empty.
        if ("审批中".equals(data.getState()) && SPUtils.getInstance("personal").getString("userId").equals(data.getRequesterUserId())) {
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getHurry())) {
                tvAlreadyUrge.setText("已催" + data.getHurry() + "次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }

        tvId.setText(data.getCode());

        tvType.setText(data.getHolidayTypeName());
        // The start and end texts depend on the holiday's unit, and getDateTimeStr decides whether
        // noon or time is appended to the date.
        tvBegin.setText(getDateTimeStr(data.getHoliday().getHolidayUnit(), data.getStartAtDate(), data.getStartAtNoon(), data.getStartAtTime()));
        tvEnd.setText(getDateTimeStr(data.getHoliday().getHolidayUnit(), data.getEndAtDate(), data.getEndAtNoon(), data.getEndAtTime()));
        // Duration and unit are joined with no separator, so "1.5" plus the unit string reads
        // "1.5" followed directly by the unit.
        tvDuration.setText(data.getDurationTimes() + data.getHoliday().getUnit());
        tvComment.setText(data.getRequestContent());

        // The agent row is shown only when an agent user exists; otherwise its layout default is
        // kept.
        if (data.getAgentUser() != null) {
            rlAgent.setVisibility(View.VISIBLE);
            tvAgentName.setText(data.getAgentUser().getName());
            tvAgentTitle.setText(data.getAgentUser().getTitle());
        }

        // Each known state maps to one stamp image. A state that matches no case leaves the stamp
        // unchanged.
        switch (data.getState()) {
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

        // The copy section is revealed only for a non-null, non-empty list. An empty list keeps
        // the section's layout default.
        if (data.getCarbonCopyList() != null && data.getCarbonCopyList().size() > 0) {
            copyAdapter.setData(data.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();

            layoutCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always starts with the date, then adds " noon" for the half-day unit or " time" for the hour
     * unit. Any other unit returns the date alone: unit 小时, date "D", time "T" gives "D T". A null
     * part is appended as the text "null" by StringBuilder.
     */
    private String getDateTimeStr(String unit, String date, String noon, String time) {
        StringBuilder str = new StringBuilder();
        str.append(date);
        if ("半天".equals(unit)) {
            str.append(" ");
            str.append(noon);
        }
        if ("小时".equals(unit)) {
            str.append(" ");
            str.append(time);
        }
        return str.toString();
    }

    public void showGallery(ArrayList<String> gallery) {
        galleryPath = gallery;
        galleryAdapter.setData(gallery);
        galleryAdapter.notifyDataSetChanged();
        // The "more" icon appears only above three images, so 4 images shows it and 3 does not.
        // The gallery area itself is shown for any size, including an empty list.
        if (gallery.size() > 3) {
            ivGalleryMore.setVisibility(View.VISIBLE);
        }
        rlGallery.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the workflow rows and refreshes the list. Unlike the other sections, it has no
     * visibility change.
     */
    public void showWorkflow(List<Workflow> data) {
        workflowAdapter.setData(data);
        workflowAdapter.notifyDataSetChanged();
    }
}
