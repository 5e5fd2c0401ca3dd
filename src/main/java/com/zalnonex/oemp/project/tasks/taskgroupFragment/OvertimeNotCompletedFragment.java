/*
 * Shows a project's task list for the type filter "overTimeUnFinish", with pull-to-refresh, paged
 * load-more and an empty view that can be pulled down to refresh. The host activity supplies the
 * project id in onAttach. initView builds the list, adapter and listeners and requests page 1.
 * setUserVisibleHint resets page and reloads page 1 the first time the tab becomes visible after
 * onActivityCreated. All loading goes through TaskGroupTaskPresenter.showTaskGroupList, with
 * showList, showNothing and hideLoading updating the screen. The listeners and showList share
 * page, which marks the last page that came back with rows.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import android.content.Context;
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
import com.zalnonex.oemp.project.tasks.ProjectTaskGroupActivity;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OvertimeNotCompletedFragment extends BaseTitleFragment implements TaskGroupTaskView {

    ResilienceScrollView rsvCome;
    XRecyclerView xrvCome;

    TaskGroupTaskPresenter presenter;

    ProjectTaskGroupAdapter listAdapter;

    //项目id
    private String projectId;

    //页数
    int page = 1;

    //视图加载完成
    boolean isPrepare = false;

    /**
     * Used as the type argument of every showTaskGroupList call; this filter is what makes this
     * tab's rows differ from the other task-group fragments.
     */
    String type = "overTimeUnFinish";

    /**
     * Reads the string via the application instance, so it needs no attached fragment.
     */
    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_overtime_not_completion);
    }

    //获取传递过来的项目id
    @Override
    public void onAttach(Context context) {
        // Only a ProjectTaskGroupActivity host works here; any other activity makes the cast throw
        // ClassCastException, and projectId is reused for all requests.
        super.onAttach(context);

        //获取activity接口回调，获取值
        projectId = ((ProjectTaskGroupActivity) getActivity()).getProjectId();
        Logger.e(projectId);
    }

    /**
     * Uses presenter straight away, so initPresenter must have run already; the layout from
     * getContentViewId must hold both view ids, or the setup calls after findViewById fail.
     */
    @Override
    protected void initView(View view) {
        //获取控件

        rsvCome = (ResilienceScrollView) view.findViewById(R.id.rsv_task_list_empty);
        xrvCome = (XRecyclerView) view.findViewById(R.id.xrv_task_list);

        //设置布局管理器
        xrvCome.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器
        listAdapter = new ProjectTaskGroupAdapter(getContext());
        xrvCome.setAdapter(listAdapter);

        //设置上拉加载上啦刷新回调
        xrvCome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重置页数为1，加载逾期未完成列表
                page = 1;
                presenter.showTaskGroupList(projectId, type, page, false);
            }

            // Asks for the page after page; showList raises page once it comes back with rows, so
            // a page that is empty or fails is asked for again.
            @Override
            public void onLoadMore() {
                //继续加载下一页
                presenter.showTaskGroupList(projectId, type, page + 1, true);
            }
        });

        //设置初始默认接在第一页内容
        presenter.showTaskGroupList(projectId, type, 1, false);
        //为空状态视图设置下拉刷新回调
        rsvCome.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            // A downward pull on the empty view reloads page 1 like a list refresh, so a tab that
            // showed nothing can reload.
            @Override
            public void onReboundTopComplete() {
                //重置页数为1，加载任务列表
                page = 1;
                presenter.showTaskGroupList(projectId, type, page, false);
            }

            // An upward pull on the empty view does nothing, since there is no page after an empty
            // first page.
            @Override
            public void onReboundBottomComplete() {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Until this is set, setUserVisibleHint skips loading, so no request goes out before the
        // activity is created.
        super.onActivityCreated(savedInstanceState);
        //设置视图加载完成
        isPrepare = true;
    }

    //只有当前fragment可见，才加载
    private boolean once = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when prepared, visible and not yet loaded this way; once limits this to one
        // reload per fragment instance, and super still sees every visibility change.
        if (isPrepare && isVisibleToUser && once) {
            page = 1;
            presenter.showTaskGroupList(projectId, type, page, false);
            once = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Must come before initView, which calls presenter with no null check.
     */
    @Override
    protected void initPresenter() {
        //获取presenter
        presenter = new TaskGroupTaskPresenter();
    }

    /**
     * Returns to the base class the instance made in initPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Ends both pull indicators; the null check covers a call made before initView has found the
     * list.
     */
    @Override
    public void showNothing() {
        if (xrvCome != null) {
            //隐藏上拉加载、下拉刷新控件
            xrvCome.refreshComplete();
            xrvCome.loadMoreComplete();
        }
    }

    @Override
    public void showList(List<TaskGroupTaskBean.DataBean> data, boolean isLoadMore) {
        // Load-more never shows the empty view, so items already listed stay visible. Only a page
        // with rows raises page: if page 3 is empty, page stays 2 and the next pull asks for 3
        // again.
        if (isLoadMore) {
            //显示recyclerview
            xrvCome.setVisibility(View.VISIBLE);
            rsvCome.setVisibility(View.GONE);
            //需要加载更多的情况，判断是否有新数据
            if (data == null || data.size() == 0) {
                //提示用户
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page += 1;
                //有新的数据，刷新recyclerview列表
                listAdapter.setData(data, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            //显示或者隐藏列表，空状态视图
            if (data == null || data.size() == 0) {
                // On an empty refresh the list is hidden and the empty view shown, while the
                // adapter keeps its previous rows, now out of sight.
                xrvCome.setVisibility(View.GONE);
                rsvCome.setVisibility(View.VISIBLE);
            } else {
                xrvCome.setVisibility(View.VISIBLE);
                rsvCome.setVisibility(View.GONE);
                //刷新recylerview列表
                listAdapter.setData(data, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same as showNothing: it stops refresh and load-more animations after a request.
     */
    public void hideLoading() {
        if (xrvCome != null) {
            //隐藏上拉加载、下拉刷新控件
            xrvCome.refreshComplete();
            xrvCome.loadMoreComplete();
        }
    }

    /**
     * Shared by all task-group tabs, which differ only in type and title.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_come_item;
    }

    /**
     * Nothing is needed here, since loading starts in initView and setUserVisibleHint.
     */
    @Override
    protected void initData() {

    }
}
