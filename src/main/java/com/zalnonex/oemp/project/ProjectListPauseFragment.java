/*
 * Handles a paged project list like ProjectListGoingFragment, but with a delayed first load and
 * other removal rules. initView only wires the views and listeners. The first page is requested
 * when the tab becomes visible after onActivityCreated. Pull-down, empty-view rebound and refresh
 * events start again at page 1, pull-up asks for page + 1, and only showList advances page.
 * State-update events reload the list for one state and remove a matching row for the others.
 */
package com.zalnonex.oemp.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.event.ProjectStateUpdateEvent;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目列表-已暂停
 */
public class ProjectListPauseFragment extends BaseTitleFragment implements ProjectListView {
    // views
    private XRecyclerView xrvPause;
    private ResilienceScrollView rsvPause;
    // vars
    ProjectListAdapter listAdapter;
    /**
     * Set by onActivityCreated. It keeps setUserVisibleHint from asking for data, since a pager
     * may call that method before this fragment's views exist.
     */
    boolean isPrepare = false;
    /**
     * Last page shown: every full reload sets it back to 1, and it rises by one only when a
     * load-more page brings rows.
     */
    int page = 1;
    /**
     * Nothing in this class clears it, so every time the tab becomes visible it reloads page 1.
     */
    boolean once = true;

    // presenter
    private ProjectListPausePresenter pausePresenter;


    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_project_pause);
    }

    @Override
    protected void initView(View view) {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so this check lets initView
            // run again without an exception. onDetach undoes it.
            EventBus.getDefault().register(this);
        }

        // views
        rsvPause = (ResilienceScrollView) view.findViewById(R.id.rsv_project_list_empty);
        xrvPause = (XRecyclerView) view.findViewById(R.id.xrv_project_list);

        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ProjectListAdapter(getContext());
        xrvPause.setAdapter(listAdapter);
        // 创建下拉刷新、上拉加载监听
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a restart, the next pull-up asks for page 2 again.
                page = 1;
                pausePresenter.getProjectList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows.
                pausePresenter.getProjectList(page + 1, true);
            }
        });
        // 设置回弹结束监听
        rsvPause.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // The empty view springs back after a pull-down, which gives the empty state its
                // own way to start a full reload.
                page = 1;
                pausePresenter.getProjectList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //解绑事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_common;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: a call that comes before onActivityCreated finds isPrepare false and loads
        // nothing. A later switch to this tab calls it with true, and page 1 then loads as a
        // refresh.
        if (isPrepare && isVisibleToUser && (once)) {
            page = 1;
            pausePresenter.getProjectList(page, false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected void initPresenter() {
        pausePresenter = new ProjectListPausePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return pausePresenter;
    }

    @Override
    public void showList(final List<ProjectListItemBean> list, boolean isMore) {
        // Example with page 2: a load-more page with rows goes to the adapter with true, and page
        // becomes 3. An empty or null load-more only shows a toast, and page stays 2. A refresh
        // with rows goes in with false. A refresh with no rows hides the list.
        if (isMore) {
            // 上拉加载更多
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                // 更新数据
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else if (list != null && list.size() != 0) {
            // 下拉刷新有数据
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // 更新数据
            listAdapter.setData(list, false);
            listAdapter.notifyDataSetChanged();
        } else {
            // 下拉刷新无数据
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter calls this from onFinish without saying which kind of load ran, so both
     * indicators stop. The null check covers a finish that comes before initView has set the
     * views.
     */
    public void hideLoading() {
        if (xrvPause != null) {
            xrvPause.refreshComplete();
            xrvPause.loadMoreComplete();
        }
    }

    /**
     * 新增项目后立刻刷新数据
     *
     * @param event 新增项目事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newProjectEvent(RefreshProjectListEvent event) {
        // Delivery on the main thread lets this reset page and start a request with no thread
        // switch.
        page = 1;
        pausePresenter.getProjectList(page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getState(ProjectStateUpdateEvent event) {
        //事件接收
        if ("pause".equals(event.getState())) {
            // A project that has just been paused may not be among the loaded rows, so the whole
            // list reloads from page 1 instead of being searched.
            page = 1;
            pausePresenter.getProjectList(page, false);
            return;
        }
        // For the other states, this finds the first loaded row with the event's project id and
        // acts on it here, with no request.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getId().equals(event.getProjectId())) {
                switch (event.getState()) {
                    case "pause":
                        page = 1;
                        pausePresenter.getProjectList(page, false);
                        break;
                    case "start":
                    case "finish":
                    case "pigeonhole":
                        // Removing inside the loop skips no row, because the break below ends the
                        // loop at once.
                        listAdapter.getData().remove(i);
                        break;
                    case "delete":
                        showToast("删除成功");
                        listAdapter.getData().remove(i);
                        break;
                }
                break;
            }
        }
        // Runs even when no row matched, and then just redraws unchanged data.
        listAdapter.notifyDataSetChanged();
    }
}
