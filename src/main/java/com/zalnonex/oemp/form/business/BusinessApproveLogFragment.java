/*
 * Builds the log page. For each round in the nested workflow list, it creates a CardView holding a
 * RecyclerView of that round's entries and appends the card to layoutLog. The fragment has no
 * presenter and no setup in initData, so showWorkflowLog supplies all of its content.
 */
package com.zalnonex.oemp.form.business;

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

public class BusinessApproveLogFragment extends BaseTitleFragment{

    LinearLayout layoutLog;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }

    @Override
    protected void initView(View view) {
        layoutLog = view.findViewById(R.id.layout_approval_log);
    }

    @Override
    protected void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showWorkflowLog(List<List<Workflow>> log) {
        // If the fragment is not attached to an activity, the log is dropped, because every view
        // below needs an activity context.
        if (getActivity() == null) {
            return;
        }
        // Cards are appended without clearing layoutLog, so calling this twice shows every round
        // twice.
        for (List<Workflow> list : log) {
            CardView cardView = new CardView(getActivity());
            // Sizes are given in dp and converted to pixels: 4 radius, 1 elevation, and margins of
            // 15 on each side and 12 below to space the cards.
            cardView.setRadius(DisplayUtils.dp2px(getActivity(), 4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(), 1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15), DisplayUtils.dp2px(getActivity(), 12));
            cardView.setLayoutParams(params);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            ApproveLogAdapter logAdapter = new ApproveLogAdapter(getActivity());
            logAdapter.setData(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(logAdapter);
            // The inner list does not start nested scrolling, so each card's list leaves scrolling
            // to the enclosing layout.
            recyclerView.setNestedScrollingEnabled(false);
            cardView.addView(recyclerView);
            layoutLog.addView(cardView);
        }
    }

}
