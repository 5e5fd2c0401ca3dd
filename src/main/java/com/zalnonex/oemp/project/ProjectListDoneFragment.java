/*
 * Shows the done projects tab: a pull-to-refresh, load-more list backed by ProjectListAdapter,
 * with a scroll view shown in its place when the first page is empty. Requests go through
 * ProjectListDonePresenter, which calls showList with the rows and hideLoading when a request
 * ends. The first page loads once, lazily, the first time the tab is both created and visible.
 * Later reloads come from pull to refresh, a rebound on the empty view and EventBus events about
 * new or changed projects. page holds the last page shown and is reset to 1 on each reload.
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

public class ProjectListDoneFragment extends BaseTitleFragment implements ProjectListView {

    /**
     * Set in onActivityCreated; until then, setUserVisibleHint skips the first load and leaves it
     * to onActivityCreated.
     */
    boolean isPrepare = false;
    private XRecyclerView xrvDone;
    ProjectListAdapter listAdapter;
    int page = 1;
    /**
     * True until the first page has been requested; it makes the lazy load run once however often
     * visibility changes.
     */
    boolean once = true;
    private ResilienceScrollView rsvDone;
    private ProjectListDonePresenter donePresenter;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_project_done);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_project_common;
    }

    @Override
    protected void initView(View view) {
        // The check keeps a second initView call from registering again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rsvDone = view.findViewById(R.id.rsv_project_list_empty);
        xrvDone = view.findViewById(R.id.xrv_project_list);
        xrvDone.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ProjectListAdapter(getContext());
        xrvDone.setAdapter(listAdapter);
        xrvDone.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and replaces the list, so the next load more asks
                // for page 2.
                page = 1;
                donePresenter.getProjectList(page, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows. So if
                // page 3 is empty or fails, the next scroll asks for 3 again.
                donePresenter.getProjectList(page + 1, true);
            }
        });

        // The empty-state view reloads page 1 when its top rebound completes; a bottom rebound
        // does nothing.
        rsvDone.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                donePresenter.getProjectList(page, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initView, so events stop once the fragment leaves its
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
        // Covers a tab that is already visible when the activity is created; setUserVisibleHint
        // covers a tab that becomes visible later.
        if (getUserVisibleHint() && once) {
            donePresenter.getProjectList(1, false);
            once = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Loads only when the fragment is prepared and is becoming visible. For example, the first
        // swipe to this tab after creation requests page 1 and clears once, so later swipes back
        // request nothing.
        if (isPrepare && isVisibleToUser) {
            if (once) {
                //刷新第一页数据
                donePresenter.getProjectList(1, false);
                once = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initPresenter() {
        donePresenter = new ProjectListDonePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return donePresenter;
    }

    @Override
    public void showList(List<ProjectListItemBean> list, boolean loadMore) {

        // Load-more results are appended, and page is raised only if rows came back; an empty page
        // shows a toast and leaves page as is. A refresh with no rows swaps the list for the empty
        // view; otherwise it replaces the rows.
        if (loadMore) {
            xrvDone.setVisibility(View.VISIBLE);
            rsvDone.setVisibility(View.GONE);
            if (null == list || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else if (null == list || list.size() == 0) {
            xrvDone.setVisibility(View.GONE);
            rsvDone.setVisibility(View.VISIBLE);
        } else {
            xrvDone.setVisibility(View.VISIBLE);
            rsvDone.setVisibility(View.GONE);
            listAdapter.setData(list, false);
            listAdapter.notifyDataSetChanged();
        }
    }

    public void hideLoading() {
        // xrvDone is null if a request finishes before initView has run. Both calls end whichever
        // spinner is active, refresh or load more.
        if (xrvDone != null) {
            xrvDone.refreshComplete();
            xrvDone.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newProjectEvent(RefreshProjectListEvent event) {
        // Any RefreshProjectListEvent reloads the list from page 1.
        page = 1;
        donePresenter.getProjectList(page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getState(ProjectStateUpdateEvent event) {
        // A finished project belongs on this tab, so the whole list reloads from page 1 instead of
        // being edited in place.
        if ("finish".equals(event.getState())) {
            page = 1;
            donePresenter.getProjectList(page, false);
            return;
        }
        // Finds the row with the event's project id, and the loop stops at the first match. pause,
        // start and pigeonhole take the row off this tab, and delete removes it with a toast. If
        // no row matches, the list only redraws.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getId().equals(event.getProjectId())) {
                switch (event.getState()) {
                    case "pause":
                    case "start":
                    case "pigeonhole":
                        listAdapter.getData().remove(i);
                        break;
                    //这三种情况，直接移除条目
                    case "finish":
                        page = 1;
                        donePresenter.getProjectList(page, false);
                        break;
                    case "delete":
                        showToast("删除成功");
                        listAdapter.getData().remove(i);
                        break;
                    //删除移除该条条目
                }

                break;
            }
        }
        // Redraws the whole list, because a removal shifts every later position.
        listAdapter.notifyDataSetChanged();
    }
}
