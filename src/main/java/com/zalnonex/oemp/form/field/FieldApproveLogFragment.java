/*
 * Builds the approval log page, with no presenter of its own. The approval activity calls
 * showWorkflowLog once data arrives, and each inner list of the log becomes one card appended to
 * layoutLog, which initView looks up.
 */
package com.zalnonex.oemp.form.field;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveLogAdapter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;

/**
 * 外勤申请审批 - 审批日志
 */
public class FieldApproveLogFragment extends BaseTitleFragment {
    LinearLayout layoutLog;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // Pairs with the empty initPresenter: this page makes no requests and only displays what
        // showWorkflowLog receives.
        return null;
    }

    @Override
    protected void initView(View view) {
        layoutLog = view.findViewById(R.id.layout_approval_log);
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adds one card per inner list, stacked in list order; three inner lists, for example, give
     * three cards, each holding its own vertical RecyclerView and ApproveLogAdapter.
     */
    public void showWorkflowLog(List<List<Workflow>> workflowLog) {
        // Returns without effect when the fragment has no activity, since every card, adapter and
        // size conversion below needs the activity as context.
        if (getActivity() == null)
            return;
        for (List<Workflow> workflow : workflowLog) {
            CardView card = new CardView(getActivity());
            card.setRadius(DisplayUtils.dp2px(getActivity(), 4));
            card.setCardElevation(DisplayUtils.dp2px(getActivity(), 1));
            card.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each card gets 15dp side margins and a 12dp bottom margin, which spaces consecutive
            // cards apart; dp2px converts each dp value for the current screen.
            params.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15), DisplayUtils.dp2px(getActivity(), 12));
            card.setLayoutParams(params);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            ApproveLogAdapter adapter = new ApproveLogAdapter(getActivity());
            adapter.setData(workflow);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            card.addView(recyclerView);
            layoutLog.addView(card);
        }
    }
}
