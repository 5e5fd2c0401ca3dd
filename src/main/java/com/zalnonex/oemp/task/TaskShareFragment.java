/*
 * Shows a paged task list fetched through TaskSharePresenter, with pull-to-refresh, load-more and
 * an empty view that opens AddTaskActivity. The presenter delivers each page to showList and ends
 * its spinners through hideLoading. The adapter reports the touched row into currentPos, and
 * receiveTaskState replaces that row when an updated task arrives on EventBus. Page 1 is requested
 * once when initData runs and again the first time the prepared fragment becomes visible.
 */
package com.zalnonex.oemp.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.task.add.AddTaskActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskShareFragment extends BaseTitleFragment {
    XRecyclerView xrvTaskShare;

    ViewGroup rlToAdd;
    ResilienceScrollView rsvRefresh;

    TaskSharePresenter sharePresenter;
    private TaskListAdapter listAdapter;
    /**
     * One-based page number. It is raised only when a load-more page comes back with rows.
     */
    int page = 1;
    /**
     * Becomes true in onActivityCreated; visibility hints before that are ignored.
     */
    boolean isPrepare = false;
    /**
     * Limits the visible-tab load in setUserVisibleHint to the first time the tab is shown.
     */
    boolean once = true;

    /**
     * Row last reported by the adapter. It is -1 while no row has reported its position since the
     * last reload.
     */
    private int currentPos = -1;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_task_share);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_wait;
    }

    @Override
    protected void initView(View view) {
        xrvTaskShare = view.findViewById(R.id.xrv_task_wait);

        rlToAdd = (ViewGroup) view.findViewById(R.id.rl_task_empty);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);

        // Registration is paired with onDetach. As receiveTaskState is sticky, a pending event
        // arrives during this call, before initData has created listAdapter, which the handler
        // checks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
        rlToAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), AddTaskActivity.class));
            }
        });


        xrvTaskShare.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new TaskListAdapter(getContext());
        xrvTaskShare.setAdapter(listAdapter);
        xrvTaskShare.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging; loadMore false makes showList replace the rows and clear
                // currentPos.
                page = 1;
                sharePresenter.showTaskList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows. So if
                // page 3 is empty or fails, the next load-more asks for 3 again.
                sharePresenter.showTaskList(page + 1, true);
            }
        });

        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // The empty view's top rebound reloads page 1; the bottom rebound is ignored.
                page = 1;
                sharePresenter.showTaskList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });

        // Stores the adapter's reported row for receiveTaskState.
        listAdapter.setOnPositionListener(new TaskWaitListAdapter.OnPositionListener() {
            @Override
            public void setOnPositionListener(int position) {
                currentPos = position;
            }
        });

        // Requests page 1 as soon as the views are set up, without waiting for the tab to become
        // visible.
        sharePresenter.showTaskList(1, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;  //isPrepare由此处初始化
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both checks need isPrepare, so a hint before onActivityCreated does nothing and the
        // visible-tab load waits for a later hint.
        if (isPrepare && isVisibleToUser) {
            if (once) { //只执行一次
                sharePresenter.showTaskList(1, false);
                once = false;
            }
        }

        if (isPrepare && isVisibleToUser) {
            // The floating button is shown for this tab only when it has rows.
            if (listAdapter.getItemCount() > 0) {
                ((TaskActivity) getContext()).showFloatButton(true);
            } else {
                ((TaskActivity) getContext()).showFloatButton(false);
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initPresenter() {
        sharePresenter = new TaskSharePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return sharePresenter;
    }

    public void showList(List<TaskItemBean> list, boolean loadMore) {
        // On load-more the list view stays shown even for an empty page, so earlier rows remain.
        // An empty page shows a no-more-data toast and keeps page as it is, so the same page is
        // asked for next time.
        if (loadMore) {
            xrvTaskShare.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);

            if (list == null || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // Example: with page at 2, a non-empty page 3 raises page to 3, and the next
                // load-more requests 4.
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }

        } else {
            // New rows may sit at other indexes, so the saved row is forgotten before the list
            // changes.
            currentPos = -1;
            if (list == null || list.size() == 0) {
                // With no rows the empty view takes over; its rebound reloads page 1.
                xrvTaskShare.setVisibility(View.GONE);
                rsvRefresh.setVisibility(View.VISIBLE);
                // Only the visible tab changes the floating button, so a background load does not
                // hide another tab's button.
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(false);
            } else {
                xrvTaskShare.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(true);
            }
        }

    }


    public void hideLoading() {
        // Null if the request finishes before initView has bound the view. Both indicators are
        // ended because hideLoading cannot tell a refresh from a load-more.
        if (xrvTaskShare != null) {
            xrvTaskShare.refreshComplete();
            xrvTaskShare.loadMoreComplete();
        }
    }

    /**
     * Handles only "share" events. It swaps the updated task into the row at currentPos; without a
     * reported row it leaves the list as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveTaskState(TaskItemBean bean) {
        String type = bean.getTaskType();
        if ("share".equals(type)) {
            // The -1 check runs first so get(currentPos) is never called with -1. An id mismatch
            // at currentPos leaves the list and the sticky event as they are.
            if (listAdapter == null || currentPos == -1
                    || !bean.getId().equals(listAdapter.getData().get(currentPos).getId())) return;
            // Removing and then inserting at currentPos keeps the row in place and the list the
            // same length.
            listAdapter.getData().remove(currentPos);
            ((ArrayList) listAdapter.getData()).add(currentPos, bean);
            listAdapter.notifyDataSetChanged();
            // Removing the sticky event stops it from being delivered again on a later
            // registration; events of other types are left for their own fragment.
            TaskItemBean event = EventBus.getDefault().getStickyEvent(TaskItemBean.class);
            if (event != null) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
