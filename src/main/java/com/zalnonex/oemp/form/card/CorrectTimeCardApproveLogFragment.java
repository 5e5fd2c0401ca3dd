/*
 * Builds the approval log tab. The layout holds a single container, and showWorkflowLog appends
 * one white rounded CardView to it for each workflow group. Each card holds its own RecyclerView
 * and ApproveLogAdapter. The fragment has no presenter, and nothing clears the container, so a
 * second call adds a second set of cards below the first.
 */
package com.zalnonex.oemp.form.card;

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

public class CorrectTimeCardApproveLogFragment extends BaseTitleFragment {


    LinearLayout layoutLog;

    @Override
    public String getTabTitle() {
        return "审批日志";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    /**
     * This fragment has no presenter, so null is returned and initPresenter has nothing to set up.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        layoutLog = (LinearLayout) view.findViewById(R.id.layout_approval_log);
    }

    @Override
    protected void initData() {

    }

    /**
     * Defers entirely to the base class inflation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showWorkflowLog(List<List<Workflow>> listGroup){
        // Returns early when the fragment is detached, because every view and dimension below
        // needs the Activity.
        if (getActivity() == null) {
            return;
        }
        for (List<Workflow> list :listGroup) {
            CardView cardView = new CardView(getActivity());
            // DisplayUtils converts dp to px: 4 dp corner radius, 1 dp elevation, and margins of
            // 15 dp on each side and 12 dp below each card.
            cardView.setRadius(DisplayUtils.dp2px(getActivity(),4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(),1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dp2px(getActivity(), 15), 0, DisplayUtils.dp2px(getActivity(), 15), DisplayUtils.dp2px(getActivity(), 12));
            cardView.setLayoutParams(params);



            // Each group gets a separate vertical list, so the groups render as separate cards in
            // order.
            RecyclerView rvItem = new RecyclerView(getActivity());
            ApproveLogAdapter approveLogAdapter = new ApproveLogAdapter(getActivity());
            approveLogAdapter.setData(list);
            rvItem.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvItem.setAdapter(approveLogAdapter);

            cardView.addView(rvItem);
            layoutLog.addView(cardView);
        }
    }
}
