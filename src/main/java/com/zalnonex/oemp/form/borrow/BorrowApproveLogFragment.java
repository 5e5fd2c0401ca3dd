/*
 * Tab fragment that shows the approval history as a vertical stack of cards, one per round of
 * workflow. Each card holds a RecyclerView that lists that round's entries through
 * ApproveLogAdapter.
 */
package com.zalnonex.oemp.form.borrow;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.ApproveLogAdapter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;

public class BorrowApproveLogFragment extends BaseTitleFragment {
    LinearLayout layoutLog;

    @Override
    protected void initView(View rootView) {
        // Container the cards are appended to. showWorkflowLog needs this set, so it must run
        // after initView.
        layoutLog = (LinearLayout) rootView.findViewById(R.id.layout_approval_log);
    }


    public void showWorkflowLog(List<List<Workflow>> log) {
        // Returns early when detached from an activity, because every view below is built with the
        // activity as context.
        if (getActivity() == null) return;
        // Cards are only added, never cleared, so calling this twice shows each round twice. An
        // empty log adds nothing.
        for (List<Workflow> workflows : log) {
            CardView cardView = new CardView(getActivity());
            cardView.setRadius(DisplayUtils.dp2px(getActivity(), 4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(), 1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins of 15 on each side and 12 below separate the cards. All sizes pass through
            // DisplayUtils.dp2px first.
            layoutParams.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15), DisplayUtils.dp2px(getActivity(), 12));
            cardView.setLayoutParams(layoutParams);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            ApproveLogAdapter adapter = new ApproveLogAdapter(getActivity());
            adapter.setData(workflows);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            cardView.addView(recyclerView);
            layoutLog.addView(cardView);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: the log is pushed in through showWorkflowLog, and initData loads nothing.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }
}
