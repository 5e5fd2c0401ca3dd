/*
 * Shows the finished inventory list as a paged list with pull-to-refresh, and shows an empty-state
 * view in its place when there are no rows. One InventoryInFo of type "over" is reused for every
 * request: its page is rewritten before each call, and the page counter moves forward only when a
 * load-more reply brings rows. Replies come back from InventoryFinishPresenter into showCheckList,
 * which also posts a sticky count event. Bus events for finished checks, changed check numbers and
 * agent changes each reload from page 1.
 */
package com.zalnonex.oemp.myproprety.inventory;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.property.check.detail.CheckDetailNumberChangedEvent;
import com.zalnonex.oemp.property.check.list.CheckNumberChangedEvent;
import com.zalnonex.oemp.property.check.list.PropertyCheckFinishEvent;
import com.zalnonex.oemp.property.check.list.PropertyFinishBean;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPropertyFinishFragment extends BaseTitleFragment implements MyPropertyFinishView {
    XRecyclerView xrvTaskMine;
    ResilienceScrollView rsvRefresh;

    /**
     * Created in initPresenter, and it must exist before initData runs, because initData sends the
     * first request through it.
     */
    InventoryFinishPresenter minePresenter;
    /**
     * Pages start at 1. Every full reload resets this to 1, and a load-more page that returns rows
     * advances it.
     */
    int page = 1;
    PropertyInventoryFinishAdapter listAdapter;
    /**
     * Shared by the first load, refresh, load-more and the event reloads. After initData only its
     * page changes.
     */
    InventoryInFo checkListInfo;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_property_check_finish);
    }

    @Override
    public void postAgentState(final String skip) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_check_list;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so the subscriber methods below only get
        // events between those two calls.
        EventBus.getDefault().register(this);
        xrvTaskMine = (XRecyclerView) view.findViewById(R.id.xrv_task_wait);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);
    }

    @Override
    protected void initData() {
        checkListInfo = new InventoryInFo();
        checkListInfo.setPage(page);
        // The type value selects the finished list from the shared endpoint; the going tab sends a
        // different value.
        checkListInfo.setType("over");
        xrvTaskMine.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PropertyInventoryFinishAdapter(getContext());
        xrvTaskMine.setAdapter(listAdapter);
        xrvTaskMine.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getFinishList(checkListInfo, false);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested, but page only advances in showCheckList when rows
                // arrive: on page 3, load-more asks for 4, and an empty or failed result leaves
                // page at 3.
                checkListInfo.setPage(page + 1);
                minePresenter.getFinishList(checkListInfo, true);
            }
        });
        // The empty-state view can also be pulled: releasing it at the top reloads page 1, and the
        // bottom rebound does nothing.
        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getFinishList(checkListInfo,false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        minePresenter.getFinishList(checkListInfo, false);
    }

    @Override
    protected void initPresenter() {
        minePresenter = new InventoryFinishPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }


    @Override
    public void showCheckList(MyPropertyFinishBean checkListBean, boolean whetherMore) {
        CheckNumberChangedEvent checkNumberChangedEvent = new CheckNumberChangedEvent();
        // Index 1 marks the count as this tab's, while the going tab uses 0. Because the event is
        // sticky, subscribers that register later still receive the last count.
        checkNumberChangedEvent.setIndex(1);
        // A null bean is treated as an empty result: the empty view is shown and a count of 0 is
        // posted.
        if (checkListBean == null) {
            xrvTaskMine.setVisibility(View.GONE);
            rsvRefresh.setVisibility(View.VISIBLE);
            checkNumberChangedEvent.setNumber(0);
            EventBus.getDefault().postSticky(checkNumberChangedEvent);
            return;
        }
        // The count is the server's total, not the number of rows loaded so far.
        checkNumberChangedEvent.setNumber(checkListBean.getData().getTotalNumOver());
        EventBus.getDefault().postSticky(checkNumberChangedEvent);
        List<PropertyFinishBean> checkBeans = checkListBean.getData().getArr();
        if (whetherMore) {
            // On load-more the list stays visible even when no rows came back, so pages already
            // loaded stay on screen.
            xrvTaskMine.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (checkBeans == null || checkBeans.size() == 0) {
                // page is left as it is so the next load-more asks for the same page again.
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setData(checkBeans, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (checkBeans == null || checkBeans.size() == 0) {
                xrvTaskMine.setVisibility(View.GONE);
                rsvRefresh.setVisibility(View.VISIBLE);
            } else {
                xrvTaskMine.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.GONE);
                listAdapter.setData(checkBeans, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Ends both indicators because the callback does not say which one was running. The null
        // check covers a call made before initView has set the field.
        if (xrvTaskMine != null) {
            xrvTaskMine.refreshComplete();
            xrvTaskMine.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCheckEvent(PropertyCheckFinishEvent checkFinishEvent) {
        // Each event reload starts again at page 1 and replaces the list, which drops any pages
        // added by load-more.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getFinishList(checkListInfo, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changgeCheckEvent(CheckDetailNumberChangedEvent checkDetailNumberChangedEvent) {
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getFinishList(checkListInfo, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numCheckedChangeEvent(CheckDetailNumberChangedEvent checkDetailNumberChangedEvent) {
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getFinishList(checkListInfo, false);
    }

    //解绑代理人成功消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentStateChangeEvent(AgentStateChangeEvent agentStateChangeEvent) {
        Logger.e(">>>>>>>>>>>>>>>");
        // This includes the event posted by the going tab's dialog before it closes the activity.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getFinishList(checkListInfo, false);
    }
}
