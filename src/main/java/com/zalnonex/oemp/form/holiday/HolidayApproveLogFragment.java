/*
 * Shows the approval log as a column of cards, one card per inner workflow list, each holding its
 * own RecyclerView and ApproveLogAdapter. No presenter is used: getPresenter returns null and
 * initData and initPresenter are empty, so data arrives only through showWorkflowLog. Each call
 * appends cards to layoutLog without clearing it, so calling twice shows every entry twice.
 */
package com.zalnonex.oemp.form.holiday;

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

public class HolidayApproveLogFragment extends BaseTitleFragment {

    LinearLayout layoutLog;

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

    /**
     * Returns no presenter, since this tab only displays what is pushed into it.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initPresenter() {

    }

    public void showWorkflowLog(List<List<Workflow>> data) {

        // The Activity is needed as the Context for the created views and for the dp conversions.
        // A detached fragment therefore skips the whole update.
        if (getActivity() == null) {
            return;
        }

        for (List<Workflow> log : data) {
            CardView cardview = new CardView(getActivity());
            // Sizes are converted from dp to pixels: radius 4, elevation 1, side margins 15 and
            // bottom margin 12, with a top margin of 0. This spaces the stacked cards apart.
            cardview.setRadius(DisplayUtils.dp2px(getActivity(), 4));
            cardview.setCardElevation(DisplayUtils.dp2px(getActivity(), 1));
            cardview.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15), DisplayUtils.dp2px(getActivity(), 12));
            cardview.setLayoutParams(layoutParams);

            // Each card gets its own vertical list and adapter holding just that inner list's
            // entries.
            RecyclerView recyclerView = new RecyclerView(getActivity());
            ApproveLogAdapter adapter = new ApproveLogAdapter(getActivity());
            adapter.setData(log);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            cardview.addView(recyclerView);

            layoutLog.addView(cardview);
        }
    }
}
