/*
 * Fills the detail page of an overtime approval: form fields, a status stamp, a people grid, the
 * workflow list and a collapsible carbon-copy grid. initView finds the views and initData attaches
 * the adapters. Only after that can the owning activity call showFormInfo and showWorkflow, which
 * hand data to those adapters. The urge controls and the commonId and urgeCount fields are
 * inherited from BaseApproveFragment.
 */
package com.zalnonex.oemp.form.work;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

public class WorkApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener {

    RecyclerView rvProcess;
    GridView gvCopy;
    TextView tvDetailCopyExpand;
    ImageView ivDetailCopyExpand;
    ViewGroup layoutCopyExpand;

    ViewGroup layoutCopy;

    TextView tvId;
    TextView tvBeginDate;
    TextView tvEndDate;
    TextView tvDuration;
    TextView tvComment;

    GridView gvPeople;
    ImageView ivStatus;

    ApproveWorkflowAdapter workflowAdapter;
    FormWorkPeopleAdapter peopleAdapter;
    DetailCopyAdapter copyAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approve_work_detail;
    }

    @Override
    protected void initView(View view) {
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);
        gvCopy = view.findViewById(R.id.gv_approval_detail_copy);
        tvDetailCopyExpand = view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivDetailCopyExpand = view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutCopyExpand = view.findViewById(R.id.layout_approval_copy_expand);

        layoutCopy = view.findViewById(R.id.cv_approval_detail_copy);

        tvId = view.findViewById(R.id.tv_approval_detail_work_id);
        tvBeginDate = view.findViewById(R.id.tv_approval_detail_work_begin_date);
        tvEndDate = view.findViewById(R.id.tv_approval_detail_work_end_date);
        tvDuration = view.findViewById(R.id.tv_approval_detail_work_duration);
        tvComment = view.findViewById(R.id.tv_approval_detail_work_comment);

        gvPeople = view.findViewById(R.id.gv_approval_detail_work_people);
        ivStatus = view.findViewById(R.id.iv_approval_detail_work_status);
    }

    @Override
    protected void initData() {
        // The whole expand row is the click target; onClick toggles the copy grid.
        layoutCopyExpand.setOnClickListener(this);

        peopleAdapter = new FormWorkPeopleAdapter(getContext());
        gvPeople.setAdapter(peopleAdapter);

        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        workflowAdapter = new ApproveWorkflowAdapter(getContext());
        rvProcess.setAdapter(workflowAdapter);

        copyAdapter = new DetailCopyAdapter(getActivity());
        // The copy adapter starts empty and receives data only in showFormInfo.
        gvCopy.setAdapter(copyAdapter);
    }

    public void showFormInfo(WorkApproveInfo info) {
        commonId = info.getCommonId();

        // When hurry is not empty it must be numeric text, since Integer.parseInt throws
        // otherwise; an empty value leaves urgeCount as it was.
        if (!TextUtils.isEmpty(info.getHurry()))
            urgeCount = Integer.parseInt(info.getHurry());
        // The urge button appears only while the form is in approval and the current user is its
        // requester. The count label appears only when a hurry value exists, so hurry "2" shows
        // 已催2次.
        if ("审批中".equals(info.getState()) && SPUtils.getInstance("personal").getString("userId").equals(info.getRequesterUserId())) {
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getHurry())) {
                tvAlreadyUrge.setText("已催" + info.getHurry() + "次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }

        tvId.setText(info.getCode());
        tvBeginDate.setText(info.getStartTime());
        tvEndDate.setText(info.getEndTime());
        // An overtime value of 2.5 shows as 2.5小时.
        tvDuration.setText(info.getOvertimes() + "小时");
        tvComment.setText(info.getReason());

        // Switching on a String throws NullPointerException when the state is null; a state that
        // matches no case keeps the stamp already set.
        switch (info.getState()) {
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

        // The adapter caps the grid at four cells and turns the fourth into a more tile once there
        // are more than four people.
        peopleAdapter.setPeopleList(info.getAllUsersList());
        peopleAdapter.notifyDataSetChanged();

        // The card is only ever made visible here; with a null or empty list it keeps the
        // visibility it already had.
        if (info.getCarbonCopyList() != null && info.getCarbonCopyList().size() > 0) {
            layoutCopy.setVisibility(View.VISIBLE);

            copyAdapter.setData(info.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
        }
    }

    public void showWorkflow(List<Workflow> workflow) {
        // Replaces the whole list each time, whether it holds the current workflow or the last log
        // entry of a rejected form.
        workflowAdapter.setData(workflow);
        workflowAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_approval_copy_expand:
                // Text and icon are chosen from the state before setExpand flips it. An expanded
                // grid therefore becomes collapsed and is labelled 展开 with the spread icon.
                if (copyAdapter.isExpand()) {
                    tvDetailCopyExpand.setText("展开");
                    // Context.getDrawable needs API 21 or later.
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                } else {
                    tvDetailCopyExpand.setText("收起");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
        }
    }

}
