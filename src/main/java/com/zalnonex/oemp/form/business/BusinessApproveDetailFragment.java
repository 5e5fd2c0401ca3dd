/*
 * Renders the detail page of one trip approval. It shows the form's fields, a stamp image picked
 * by state, one inflated row per trip, a carbon-copy grid with an expand toggle, and the workflow
 * steps. initView binds the views and initData attaches the two adapters. showFormInfo and
 * showWorkflow rely on both having run. The urge controls, commonId and urgeCount used here are
 * inherited from BaseApproveFragment.
 */
package com.zalnonex.oemp.form.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.bean.Trip;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

public class BusinessApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener{

    TextView tvId;
    TextView tvComment;
    TextView tvBudget;
    LinearLayout layoutTrips;
    ImageView ivStatus;
    GridView gvCopy;
    ViewGroup layoutCopy;
    TextView tvDetailCopyExpand;
    ImageView ivDetailCopyExpand;
    ViewGroup layoutCopyExpand;
    RecyclerView rvProcess;
    ApproveWorkflowAdapter workflowAdapter;
    DetailCopyAdapter copyAdapter;
    /**
     * Set before the rows are added so that addTrip can tell whether the form has a single trip
     * and drop the number from its headline.
     */
    int tripSize;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approve_business_detail;
    }

    @Override
    protected void initView(View view) {
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);
        tvId = view.findViewById(R.id.tv_approval_detail_business_id);
        tvComment = view.findViewById(R.id.tv_approval_detail_business_comment);
        tvBudget = view.findViewById(R.id.tv_approval_detail_business_budget);
        ivStatus = view.findViewById(R.id.iv_approval_detail_business_status);
        layoutTrips = view.findViewById(R.id.layout_approval_detail_business_trips);
        gvCopy = view.findViewById(R.id.gv_approval_detail_copy);
        tvDetailCopyExpand = view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivDetailCopyExpand = view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutCopyExpand = view.findViewById(R.id.layout_approval_copy_expand);
        layoutCopy = view.findViewById(R.id.cv_approval_detail_copy);
    }

    @Override
    protected void initData() {
        layoutCopyExpand.setOnClickListener(this);
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        workflowAdapter = new ApproveWorkflowAdapter(getContext());
        rvProcess.setAdapter(workflowAdapter);
        copyAdapter = new DetailCopyAdapter(getActivity());
        gvCopy.setAdapter(copyAdapter);
    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    /**
     * The label and icon are chosen from the state before the flip. For a collapsed grid the label
     * becomes "收起" with the retract icon, then the expand flag is set to true and the grid
     * redraws.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_approval_copy_expand) {
            if (copyAdapter.isExpand()) {
                tvDetailCopyExpand.setText("展开");
                ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
            } else {
                tvDetailCopyExpand.setText("收起");
                ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
            }
            copyAdapter.setExpand(!copyAdapter.isExpand());
            copyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * hurry is parsed as an int, so a non-numeric value throws NumberFormatException. An empty
     * value leaves urgeCount unchanged.
     */
    public void showFormInfo(BusinessApproveInfoBean.Data data) {
        commonId = data.getCommonId();
        if (!TextUtils.isEmpty(data.getHurry())) {
            urgeCount = Integer.parseInt(data.getHurry());
        }
        String currentUserId = SPUtils.getInstance("personal").getString("userId");
        // The urge button and the past-urge count appear only to the requester while the form is
        // in approval; this method never hides them again.
        if ("审批中".equals(data.getState()) && currentUserId.equals(data.getRequesterUserId())) {
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getHurry())) {
                tvAlreadyUrge.setText("已催"+data.getHurry()+"次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }

        tripSize = data.getEvectionDetail().size();
        tvId.setText(data.getCode());
        tvComment.setText(data.getEvectionReason());
        tvBudget.setText(data.getCostBudget());
        // Clearing first means a second call replaces the trip rows instead of appending
        // duplicates.
        layoutTrips.removeAllViews();
        for (int i = 0; i < data.getEvectionDetail().size(); i++) {
            addTrip(i + 1, data.getEvectionDetail().get(i));
        }
        // States outside these five cases leave the stamp image as it was.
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
        // The copy card is only made visible, never hidden, so an empty list leaves it as the
        // layout defines it.
        if (data.getCarbonCopyList() != null && data.getCarbonCopyList().size() > 0) {
            copyAdapter.setData(data.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
            layoutCopy.setVisibility(View.VISIBLE);
        }
    }

    public void showWorkflow(List<Workflow> list) {
        workflowAdapter.setData(list);
        workflowAdapter.notifyDataSetChanged();
    }

    /**
     * Inflating with a null parent means the item root's layout_* attributes are ignored. The
     * headline is numbered from 1 only when there are several trips: 3 trips give "出差明细1" to
     * "出差明细3", and a single trip gives plain "出差明细".
     */
    private void addTrip(int position, Trip trip) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_approve_business_trip, null);
        TextView tvHeadline = view.findViewById(R.id.tv_approval_detail_business_item_headline);
        TextView tvDate = view.findViewById(R.id.tv_approval_detail_business_item_date);
        TextView tvDuration = view.findViewById(R.id.tv_approval_detail_business_item_duration);
        TextView tvStartCity = view.findViewById(R.id.tv_approval_detail_business_item_start_city);
        TextView tvEndCity = view.findViewById(R.id.tv_approval_detail_business_item_end_city);
        if (position == 1 && tripSize == 1) {
            tvHeadline.setText("出差明细");
        } else {
            tvHeadline.setText("出差明细" + position);
        }
        tvDate.setText(trip.getStartAtDate()+" 至 "+trip.getEndAtDate());
        tvDuration.setText((trip.getEvectionDuration()));
        tvStartCity.setText(trip.getStartCity());
        tvEndCity.setText(trip.getEndCity());

        layoutTrips.addView(view);
    }

}
