/*
 * Shows a paged list of project items, and swaps to a pull-to-rebound empty view when a full
 * reload returns nothing. initView wires the views, registers on EventBus and asks for page 1.
 * Pull-down, empty-view rebound and refresh events start again at page 1, while pull-up asks for
 * page + 1. The presenter answers through showList and hideLoading, and only showList advances
 * page. State-update events either reload the list or remove one matching row without a request.
 */
package com.zalnonex.oemp.project;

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
 * 项目列表-进行中
 */
public class ProjectListGoingFragment extends BaseTitleFragment implements ProjectListView {

    // views
    private XRecyclerView xrvGoing;
    private ResilienceScrollView rsvGoing;

    // variable
    int page = 1;
    /**
     * Holds only the last page handed to showList, not all the rows the adapter shows.
     */
    List<ProjectListItemBean> list;
    ProjectListAdapter listAdapter;

    // presenter
    private ProjectListGoingPresenter goingPresenter;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_project_going);
    }

    @Override
    protected void initView(View view) {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // views
        rsvGoing = (ResilienceScrollView) view.findViewById(R.id.rsv_project_list_empty);
        xrvGoing = (XRecyclerView) view.findViewById(R.id.xrv_project_list);

        xrvGoing.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ProjectListAdapter(getContext());
        xrvGoing.setAdapter(listAdapter);
        // 创建下拉刷新、上拉加载监听
        xrvGoing.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a restart, the next pull-up asks for page 2 again.
                page = 1;
                goingPresenter.getProjectList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows. So if
                // that page is empty or fails, the next pull-up asks for it again.
                goingPresenter.getProjectList(page + 1, true);
            }
        });
        // 设置回弹结束监听
        rsvGoing.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // The empty view springs back after a pull-down, which gives the empty state its
                // own way to start a full reload.
                page = 1;
                goingPresenter.getProjectList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });

        // The first load counts as a refresh, so an empty result shows the empty view.
        // initPresenter must already have set goingPresenter.
        goingPresenter.getProjectList(1, false);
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
    protected void initPresenter() {
        goingPresenter = new ProjectListGoingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return goingPresenter;
    }

    @Override
    public void showList(final List<ProjectListItemBean> list, boolean isMore) {
        this.list = list;
        // Example with page 2: a load-more page with rows goes to the adapter with true, and page
        // becomes 3. An empty or null load-more only shows a toast, and page stays 2. A refresh
        // with rows goes in with false. A refresh with no rows hides the list and shows the empty
        // view.
        if (isMore) {
            // 上拉加载更多
            xrvGoing.setVisibility(View.VISIBLE);
            rsvGoing.setVisibility(View.GONE);
            if (this.list == null || this.list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                // 更新数据
                listAdapter.setData(this.list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else if (this.list != null && this.list.size() != 0) {
            // 下拉刷新有数据
            xrvGoing.setVisibility(View.VISIBLE);
            rsvGoing.setVisibility(View.GONE);
            // 更新数据
            listAdapter.setData(this.list, false);
            listAdapter.notifyDataSetChanged();
        } else {
            // 下拉刷新无数据
            xrvGoing.setVisibility(View.GONE);
            rsvGoing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter calls this from onFinish without saying which kind of load ran, so both
     * indicators stop. The null check covers a finish that comes before initView has set the
     * views.
     */
    public void hideLoading() {
        if (xrvGoing != null) {
            xrvGoing.refreshComplete();
            xrvGoing.loadMoreComplete();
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
        goingPresenter.getProjectList(page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getState(ProjectStateUpdateEvent event) {
        //事件接收
        if ("start".equals(event.getState())) {
            // A project that has just started may not be among the loaded rows, so the whole list
            // reloads from page 1 instead of being searched.
            page = 1;
            goingPresenter.getProjectList(page, false);
            return;
        }
        // For the other states, this finds the first loaded row with the event's project id and
        // acts on it here, with no request.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getId().equals(event.getProjectId())) {
                switch (event.getState()) {
                    case "start":
                        page = 1;
                        goingPresenter.getProjectList(page, false);
                        break;
                    case "pause":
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
