/*
 * Shows the paged list of waiting tasks, switching between the recycler list and an empty-state
 * scroll view that opens AddTaskActivity when tapped. Loads go through TaskWaitPresenter and come
 * back into showList, which either replaces the rows (first page) or appends them (load-more).
 * Tapping a row's handle asks the presenter for that task's detail; showTaskDialog and toFinish
 * take such a detail and either open TaskListDialog or send a finish state, and
 * showFinishAnimation plays the adapter's finish effect on that row. EventBus is registered in
 * initView and unregistered in onDetach; its events patch the tapped row or send a finish update
 * with type details.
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
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskWaitFragment extends BaseTitleFragment {

    XRecyclerView xrvTaskWait;
    TaskWaitPresenter waitPresenter;
    TaskWaitListAdapter listAdapter;
    ViewGroup rlToAdd;
    ResilienceScrollView rsvRefresh;
    /**
     * Last page that has been shown; reset to 1 by every refresh and raised by showList only when
     * a load-more returns rows.
     */
    int page = 1;
    /**
     * setUserVisibleHint does nothing until this is true.
     */
    boolean isPrepare = false;//当前fragment是否已初始化
    /**
     * -1 means no row is selected; receiveTaskState only acts when this holds a valid index.
     */
    private int currentPos = -1;//点击项的位置
    /**
     * Cleared on the first setUserVisibleHint call even when the fragment was not ready or visible
     * then, so the reload in that method can run at most once.
     */
    private boolean once = true;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_task_wait);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_wait;
    }

    @Override
    protected void initView(View view) {
        xrvTaskWait = view.findViewById(R.id.xrv_task_wait);
        rlToAdd = view.findViewById(R.id.rl_task_empty);
        rsvRefresh = view.findViewById(R.id.rsv_task_empty);
        // receiveTaskState is a sticky subscriber, so a TaskItemBean posted before this call is
        // delivered right after registering.
        EventBus.getDefault().register(this);
    }//控件的实例化

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first visible call after setup reloads page 1.
        if (isPrepare && isVisibleToUser && once) {
            page = 1;
            waitPresenter.showTaskList(page, false);//打开界面刷新
        }
        once = false;
        // The floating button is shown only when the list has rows; the host must be a
        // TaskActivity or the cast fails.
        if (isPrepare && isVisibleToUser) {//初始化数据完成，开始显示
            if (listAdapter.getItemCount() > 0) {
                ((TaskActivity) getContext()).showFloatButton(true);
            } else {
                //没有数据
                ((TaskActivity) getContext()).showFloatButton(false);
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        rlToAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击空页面，跳转到新增页面
                getActivity().startActivity(new Intent(getActivity(), AddTaskActivity.class));
            }
        });
        xrvTaskWait.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new TaskWaitListAdapter(getContext());
        xrvTaskWait.setAdapter(listAdapter);

        xrvTaskWait.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and replaces the whole list.
                page = 1;
                waitPresenter.showTaskList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows, so
                // after an empty or failed load-more the next one asks for the same page.
                waitPresenter.showTaskList(page + 1, true);
            }
        });
        // Releasing the empty-state view at its top reloads page 1, so the empty screen can also
        // be refreshed.
        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                waitPresenter.showTaskList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // A handle tap in the adapter passes the task id here to fetch its detail.
        listAdapter.setFinishTaskListener(new TaskWaitListAdapter.FinishTaskListener() {
            @Override
            public void getDetail(String id) {
                waitPresenter.getTaskDetail(id);
            }
        });
        // Initial load of page 1, matching the field's starting value.
        waitPresenter.showTaskList(1, false);
        // Saves the tapped row's index so receiveTaskState can swap that row when its new state
        // arrives.
        listAdapter.setOnPositionListener(new TaskWaitListAdapter.OnPositionListener() {
            @Override
            public void setOnPositionListener(int pos) {
                currentPos = pos;
            }
        });
    }

    @Override
    protected void initPresenter() {
        waitPresenter = new TaskWaitPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return waitPresenter;
    }

    /**
     * Sends a finish state for the detail's task with empty end time, prolong time and reason,
     * without opening the type-detail dialog.
     */
    public void toFinish(TaskDetailGetBean bean) {
        TaskDoneInfo taskDoneInfo = new TaskDoneInfo();
        taskDoneInfo.setTaskId(bean.getData().getId());
        taskDoneInfo.setState("finish");
        taskDoneInfo.setEndTime("");
        taskDoneInfo.setProlongTime("");
        taskDoneInfo.setReason("");
        waitPresenter.showTaskDone(taskDoneInfo);
    }

    /**
     * Marks each type detail visible and writable only when its going-limits operator contains
     * "write"; a null or other operator hides it. If any entry is visible a TaskListDialog shows
     * the whole bean, otherwise the task is finished the same way as toFinish. Example: operators
     * "read" and "write,read" give one visible entry, so the dialog opens.
     */
    public void showTaskDialog(TaskDetailGetBean bean) {
        for (TaskDetailGetBean.DataBean.TypeDetailBean typeDetailBean : bean.getData().getTypeDetail()) {
            if (typeDetailBean.getGoingLimits().getOperator() != null) {
                if (typeDetailBean.getGoingLimits().getOperator().contains("write")) {
                    typeDetailBean.setWrite(true);
                    typeDetailBean.setVisable(true);
                } else {
                    typeDetailBean.setVisable(false);
                }
            } else {
                typeDetailBean.setVisable(false);
            }
        }
        for (TaskDetailGetBean.DataBean.TypeDetailBean typeDetailBean : bean.getData().getTypeDetail()) {
            if (typeDetailBean.isVisable()) {
                TaskListDialog taskListDialog = new TaskListDialog(getActivity());
                taskListDialog.show();
                taskListDialog.setData(bean);
                // Returns at the first visible entry so only one dialog opens.
                return;
            }
        }
        //所有项都没有执行权限
        TaskDoneInfo taskDoneInfo = new TaskDoneInfo();
        taskDoneInfo.setTaskId(bean.getData().getId());
        taskDoneInfo.setState("finish");
        taskDoneInfo.setEndTime("");
        taskDoneInfo.setProlongTime("");
        taskDoneInfo.setReason("");
        waitPresenter.showTaskDone(taskDoneInfo);
    }

    /**
     * Plays the finish animation on the row whose handle was last tapped, then shows the
     * empty-state view if the list size is zero when this runs.
     */
    public void showFinishAnimation() {
        listAdapter.showDone();
        if (listAdapter.getData().size() == 0) {
            xrvTaskWait.setVisibility(View.GONE);
            rsvRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示列表
     */
    public void showList(List<TaskItemBean> datas, boolean isMore) {
        // isMore appends to the list and raises the page. An empty or null result shows a toast
        // instead.
        if (isMore) {
            // A load-more always shows the list view, even when nothing comes back.
            xrvTaskWait.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (datas == null || datas.size() == 0) {
                //没有数据
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                //有数据
                page++;
                // Example: with page 2 shown, a load-more for page 3 that returns rows raises page
                // to 3 and appends them after the existing rows.
                listAdapter.setData(datas, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // A first-page load replaces every row, so a saved index would point at a different
            // task and is cleared.
            currentPos = -1;
            if (datas == null || datas.size() == 0) {
                // An empty first page shows the empty-state view, which opens the add screen when
                // tapped.
                xrvTaskWait.setVisibility(View.GONE);
                rsvRefresh.setVisibility(View.VISIBLE);
                //fab显示处理
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(false);
            } else {
                xrvTaskWait.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.GONE);
                // The adapter keeps datas itself as its backing list.
                listAdapter.setData(datas, false);
                listAdapter.notifyDataSetChanged();
                //fab显示处理
                if (getUserVisibleHint()) ((TaskActivity) getContext()).showFloatButton(true);
            }
        }
    }

    /**
     * Ends both the refresh and load-more indicators; the null check covers calls that arrive
     * before initView has run.
     */
    public void hideLoading() {
        if (xrvTaskWait != null) {
            xrvTaskWait.refreshComplete();
            xrvTaskWait.loadMoreComplete();
        }
    }

    /**
     * Acts only on "wait" beans whose id matches the row saved in currentPos: that row is removed
     * and, unless the up-state is "已完成", the new bean goes back at the same index. The sticky copy
     * is then removed so it is not delivered again on the next registration; beans of other types
     * or ids are ignored and their sticky copy stays.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveTaskState(TaskItemBean tmpBean) {
        if ("wait".equals(tmpBean.getTaskType())) {
            if (listAdapter != null && currentPos != -1 && currentPos < listAdapter.getData().size()
                    && tmpBean.getId().equals(listAdapter.getData().get(currentPos).getId())) {
                listAdapter.getData().remove(currentPos);
                if (!"已完成".equals(tmpBean.getStrUp())) {
                    ((ArrayList<TaskItemBean>) listAdapter.getData()).add(currentPos, tmpBean);
                }
                listAdapter.notifyDataSetChanged();
                //去掉粘性
                TaskItemBean temBean = EventBus.getDefault().getStickyEvent(TaskItemBean.class);
                if (temBean != null) {
                    EventBus.getDefault().removeStickyEvent(temBean);
                }
            }
        }
    }

    /**
     * 接收完成任务的id*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTaskFinish(TaskUpdateAndFinishEvent event){
        // Unlike toFinish, this path sends the event's type details with the finish state and goes
        // through updateTask instead of showTaskDone.
        TaskUpdateInfo updateInfo = new TaskUpdateInfo();
        updateInfo.setTaskId(event.getId());
        updateInfo.setState("finish");
        updateInfo.setProlong("");
        updateInfo.setEndTime("");
        updateInfo.setProlongTime("");
        updateInfo.setReason("");
        updateInfo.setTypeDetail(event.getTypeDetailBeans());
        //更新
        waitPresenter.updateTask(updateInfo);
    }
}
