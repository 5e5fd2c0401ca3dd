/*
 * Renders the details page of a field-work approval: the request fields, a status stamp, the
 * workflow list and an expandable carbon-copy grid. The activity calls showFormInfo and
 * showWorkflow once data arrives. Both methods use the adapters created in initData, so the view
 * must be set up first. commonId, urgeCount and the urge views are inherited from
 * BaseApproveFragment.
 */
package com.zalnonex.oemp.form.field;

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
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.util.SPUtils;

import java.util.List;

public class FieldApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener {
    RecyclerView rvProcess;
    ApproveWorkflowAdapter workflowAdapter;
    TextView tvId;
    TextView tvDate;
    TextView tvPeriod;
    TextView tvDuration;
    TextView tvCar;
    TextView tvComment;
    ImageView ivStatus;
    DetailCopyAdapter copyAdapter;
    ViewGroup layoutCopy;
    GridView gvCopy;
    TextView tvDetailCopyExpand;
    ImageView ivDetailCopyExpand;
    ViewGroup layoutCopyExpand;

    @Override
    protected void initView(View view) {
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);
        tvId = view.findViewById(R.id.tv_approval_detail_field_id);
        tvDate = view.findViewById(R.id.tv_approval_detail_field_date);
        tvPeriod = view.findViewById(R.id.tv_approval_detail_field_period);
        tvDuration = view.findViewById(R.id.tv_approval_detail_field_duration);
        tvCar = view.findViewById(R.id.tv_approval_detail_field_car);
        tvComment = view.findViewById(R.id.tv_approval_detail_field_comment);
        ivStatus = view.findViewById(R.id.iv_approval_detail_field_status);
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

    /**
     * The label and icon are chosen from the state before the flip, so they name what the next tap
     * will do. For example, when collapsed, a tap sets "收起" with the retract icon and then sets
     * expand to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_approval_copy_expand:
                if (copyAdapter.isExpand()) {
                    tvDetailCopyExpand.setText("展开");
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

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approve_field_detail;
    }

    /**
     * Stores commonId and urgeCount on the base class, then fills the text fields, the stamp and
     * the copy grid from one data object.
     */
    public void showFormInfo(FieldApproveInfoBean.Data data) {
        commonId = data.getCommonId();
        // urgeCount changes only when hurry is non-empty, and hurry must then be a decimal integer
        // string, or Integer.parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(data.getHurry()))
            urgeCount = Integer.parseInt(data.getHurry());
        // The urge button appears only while the request is "审批中" and the stored userId matches
        // the requester.
        if ("审批中".equals(data.getState()) && SPUtils.getInstance("personal").getString("userId").equals(data.getRequesterUserId())) {
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getHurry())) {
                // For example, a hurry value of "2" shows "已催2次".
                tvAlreadyUrge.setText("已催" + data.getHurry() + "次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }
        tvId.setText(data.getCode());
        tvDate.setText(data.getFieldDate());
        // The two times are joined with " - ", and the hour value gets the suffix "小时", so 3 hours
        // reads "3小时".
        tvPeriod.setText(data.getStartTime() + " - " + data.getEndTime());
        tvDuration.setText(data.getHour() + "小时");
        tvCar.setText(data.isTheCar() ? "是" : "否");
        tvComment.setText(data.getRequestContent());
        // A null state makes this String switch throw NullPointerException, and any state not
        // listed leaves the stamp image unchanged.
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
        // The copy card is made visible only for a non-empty list; otherwise it keeps its layout
        // visibility.
        if (data.getCarbonCopyList() != null && data.getCarbonCopyList().size() > 0) {
            copyAdapter.setData(data.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
            layoutCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the list to workflowAdapter and refreshes it; the activity passes either the current
     * workflow or the last logged one.
     */
    public void showWorkflow(List<Workflow> workflow) {
        workflowAdapter.setData(workflow);
        workflowAdapter.notifyDataSetChanged();
    }
}
