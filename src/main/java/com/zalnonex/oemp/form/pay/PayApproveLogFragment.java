/*
 * A tab fragment that shows the approval log, with the tab title meaning "approval log". Each
 * inner list given to showWorkflowLog becomes its own rounded white CardView holding a vertical
 * RecyclerView backed by a new ApproveLogAdapter. Each card is appended to the container that
 * initView looks up, so initView must have run before showWorkflowLog is called. No presenter is
 * used.
 */
package com.zalnonex.oemp.form.pay;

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

public class PayApproveLogFragment extends BaseTitleFragment {
    /**
     * Container for the log cards, found in initView and null until then.
     */
    LinearLayout layoutLog;

    ApproveLogAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showWorkflowLog(List<List<Workflow>> workflowList) {
        // Returns while detached, because every view built below needs the activity as its
        // context.
        if (getActivity() == null)
            return;
        // Cards are only appended and never cleared, so a second call adds a second set of cards
        // below the first. For example, three groups give three cards, each listing its own
        // entries.
        for (List<Workflow> logs : workflowList) {
            CardView cardView = new CardView(getActivity());
            // dp2px turns density-independent sizes into pixels, giving a 4dp corner radius and a
            // 1dp shadow.
            cardView.setRadius(DisplayUtils.dp2px(getActivity(), 4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(), 1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sets a 15dp margin on the left and right and 12dp below, with none on top, so the
            // stacked cards are spaced apart.
            params.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15),
                    DisplayUtils.dp2px(getActivity(), 12));

            cardView.setLayoutParams(params);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            ApproveLogAdapter adapter = new ApproveLogAdapter(getActivity());

            adapter.setData(logs);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            cardView.addView(recyclerView);
            layoutLog.addView(cardView);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        layoutLog = rootView.findViewById(R.id.layout_approval_log);


    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    /**
     * Returns null because this tab only displays what showWorkflowLog hands it and makes no
     * requests of its own.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }
}
