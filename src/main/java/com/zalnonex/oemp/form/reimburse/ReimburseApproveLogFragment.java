/*
 * Tab fragment that shows a form's approval history. initView finds the container, and the owning
 * screen then calls showWorkflowLog with the grouped workflow nodes. Each group becomes a rounded
 * card holding its own vertical RecyclerView driven by an ApproveLogAdapter. No presenter is
 * involved.
 */
package com.zalnonex.oemp.form.reimburse;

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
 * 审批日志
 */

public class ReimburseApproveLogFragment extends BaseTitleFragment {
    LinearLayout layoutLog;
    ApproveLogAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        // Must run before showWorkflowLog, which adds its cards to this container.
        layoutLog =  rootView.findViewById(R.id.layout_approval_log);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the data is pushed in from outside through showWorkflowLog.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }

    public void showWorkflowLog(List<List<Workflow>> workflows) {
        // Without an attached activity there is no context to build views or resolve sizes and
        // colours, so the call is dropped.
        if (null == getActivity()){
            return;
        }
        // Cards are appended and nothing removes earlier ones, so calling this twice shows each
        // group twice. An empty outer list adds nothing.
        for (List<Workflow> workflow:workflows){
            CardView cardView = new CardView(getActivity());
            cardView.setRadius(DisplayUtils.dp2px(getActivity(),4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(),1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 15dp on both sides and 12dp below, so stacked cards are separated by a 12dp gap.
            // Sizes are given in dp and converted through DisplayUtils.dp2px.
            layoutParams.setMargins(DisplayUtils.dp2px(getActivity(),15),0,DisplayUtils.dp2px(getActivity(),15),DisplayUtils.dp2px(getActivity(),12));
            cardView.setLayoutParams(layoutParams);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            // Each card gets its own adapter and list, so groups never share rows.
            ApproveLogAdapter adapter = new ApproveLogAdapter(getActivity());
            adapter.setData(workflow);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            cardView.addView(recyclerView);
            layoutLog.addView(cardView);
        }
    }
}
