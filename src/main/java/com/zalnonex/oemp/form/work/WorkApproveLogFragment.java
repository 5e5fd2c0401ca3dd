/*
 * Shows the approval log tab: a caller passes showWorkflowLog a list of workflow groups, and each
 * group becomes its own card holding a vertical list drawn by ApproveLogAdapter, appended to the
 * container found in initView. The fragment loads nothing itself and has no presenter, so the log
 * appears only when a caller pushes data in, after initView has run.
 */
package com.zalnonex.oemp.form.work;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class WorkApproveLogFragment extends BaseTitleFragment {

    /**
     * Container that receives one card per workflow group; set in initView and never cleared here.
     */
    LinearLayout layoutLog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_approval_log;
    }

    @Override
    protected void initView(View view) {
        layoutLog = (LinearLayout) view.findViewById(R.id.layout_approval_log);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Cards are appended, not replaced, so a second call stacks a second set under the first; an
     * empty outer list adds nothing. It returns early while detached because every view and dp
     * conversion below needs the activity as context.
     */
    public void showWorkflowLog(List<List<Workflow>> workflowList){
        if (null==getActivity()){
            return;
        }

        CardView cardView;
        for (List<Workflow> workflows:workflowList){
            //最外层日志模块卡片
            cardView=new CardView(getActivity());
            cardView.setRadius(DisplayUtils.dp2px(getActivity(),4));
            cardView.setCardElevation(DisplayUtils.dp2px(getActivity(),1));
            cardView.setCardBackgroundColor(getActivity().getResources().getColor(R.color.colorTextWhite));

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives 15dp on each side and 12dp below with none above, so stacked cards end up 12dp
            // apart.
            params.setMargins(DisplayUtils.dp2px(getActivity(),15),0,DisplayUtils.dp2px(getActivity(),15),DisplayUtils.dp2px(getActivity(),12));
            cardView.setLayoutParams(params);

            RecyclerView recyclerView=new RecyclerView(getActivity());
            ApproveLogAdapter mAdapter=new ApproveLogAdapter(getActivity());
            mAdapter.setData(workflows);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);

            cardView.addView(recyclerView);

            layoutLog.addView(cardView);
        }
    }

    @Override
    public String getTabTitle() {
        return "审批日志";
    }
}
