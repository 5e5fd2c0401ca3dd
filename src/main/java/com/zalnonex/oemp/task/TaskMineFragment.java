/*
 * Shows a paged task list fetched through TaskMinePresenter, with pull-to-refresh, load-more and
 * an empty view that opens AddTaskActivity. The presenter calls back into showList with each page
 * and into hideLoading when a request ends. The adapter reports a touched row into currentPos, and
 * receiveTaskState uses that row to swap in an updated task posted on EventBus. The first load
 * waits until the fragment is both prepared and visible.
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

public class TaskMineFragment extends BaseTitleFragment {

    XRecyclerView xrvTaskMine;
    ViewGroup rlToAdd;
    ResilienceScrollView rsvRefresh;

    TaskMinePresenter minePresenter;
    TaskListAdapter listAdapter;
    /**
     * One-based page number. It is raised only when a load-more page comes back with rows.
     */
    int page = 1;
    /**
     * Set true in onActivityCreated; until then setUserVisibleHint ignores every visibility
     * change.
     */
    boolean isPrepare = false;
    /**
     * Cleared after the first visible load, so switching back to this tab later does not fetch
     * page 1 again.
     */
    boolean once = true;

    private List<TaskItemBean> data;
    /**
     * Row last reported by the adapter, or -1 after each reload; receiveTaskState does nothing
     * while it is -1.
     */
    private int currentPos = -1;


    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_task_mine);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_wait;
    }

    @Override
    protected void initView(View view) {
        xrvTaskMine = view.findViewById(R.id.xrv_task_wait);

        rlToAdd = (ViewGroup) view.findViewById(R.id.rl_task_empty);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);

        // Paired with the unregister in onDetach. Because receiveTaskState is sticky, an event
        // posted before this call is delivered during it, while listAdapter may still be null,
        // which receiveTaskState checks.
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

        xrvTaskMine.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new TaskListAdapter(getContext());
        xrvTaskMine.setAdapter(listAdapter);
        xrvTaskMine.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Passing loadMore false sends the result down showList's reload branch.
                page = 1;
                minePresenter.showTaskList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows. So if
                // page 3 is empty or fails, the next load-more asks for 3 again.
                minePresenter.showTaskList(page + 1, true);
            }
        });

        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // Pulling the empty view down reloads page 1, like a list refresh; the bottom
                // rebound does nothing.
                page = 1;
                minePresenter.showTaskList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });

        // Keeps the adapter's reported position so receiveTaskState can find the row to replace.
        listAdapter.setOnPositionListener(new TaskWaitListAdapter.OnPositionListener() {
            @Override
            public void setOnPositionListener(int position) {
                currentPos = position;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true; //isPrepare由此处初始化
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hint that arrives before onActivityCreated is dropped, so the first load happens on a
        // later visible hint.
        if (isPrepare && isVisibleToUser) {
            if (once) {
                minePresenter.showTaskList(1, false);
                once = false;
            }
        }

        if (isPrepare && isVisibleToUser) {
            // The floating button shows only while this tab is visible and the adapter holds rows.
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
        minePresenter = new TaskMinePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }

    public void showList(List<TaskItemBean> list, boolean loadMore) {
        // The list stays visible even when the page is empty, so rows already shown remain; an
        // empty page only shows a no-more-data toast and leaves page unchanged.
        if (loadMore) {
            xrvTaskMine.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // Example: page is 1, page 2 comes back with rows, page becomes 2, and the next
                // load-more asks for 3.
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }

        } else {
            // A reload can put different tasks at each index, so the saved position is dropped
            // before new rows are set.
            currentPos = -1;
            if (list == null || list.size() == 0) {
                xrvTaskMine.setVisibility(View.GONE);
                // An empty or null first page swaps in the empty view, whose rebound can trigger a
                // reload.
                rsvRefresh.setVisibility(View.VISIBLE);
                // The floating button is changed only when this fragment is the visible tab.
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(false);
            } else {
                xrvTaskMine.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(true);
            }
        }

    }

    public void hideLoading() {
        // The views are null if a request ends before initView has run. Both indicators are
        // stopped because the callback does not say which kind of load finished.
        if (xrvTaskMine != null) {
            xrvTaskMine.refreshComplete();
            xrvTaskMine.loadMoreComplete();
        }
    }


    /**
     * Handles only "mine" events. It swaps the updated task into the row at currentPos; without a
     * reported row (a task opened from elsewhere) it leaves the list as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveTaskState(TaskItemBean bean) {
        String type = bean.getTaskType();
        if ("mine".equals(type)) {
            // The -1 test runs before get(currentPos). If the row at currentPos holds a different
            // task id, nothing is replaced and the sticky event is kept.
            if (listAdapter == null || currentPos == -1
                    || !bean.getId().equals(listAdapter.getData().get(currentPos).getId())) return;
            // Removing and then inserting at the same index keeps the row's position and the list
            // size.
            listAdapter.getData().remove(currentPos);
            ((ArrayList) listAdapter.getData()).add(currentPos, bean);
            listAdapter.notifyDataSetChanged();
            // Only a handled event is removed from the sticky store; events of another type stay
            // for the fragment that handles them.
            TaskItemBean event = EventBus.getDefault().getStickyEvent(TaskItemBean.class);
            if (event != null) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
