/*
 * Shows the in-progress inventory list as a paged list with pull-to-refresh, and swaps in an
 * empty-state view when there are no rows. One InventoryInFo of type "already" is reused for every
 * request, and only its page changes between calls. The page counter advances only when a
 * load-more reply brings rows. Replies from InventoryGoingPresenter reach showCheckList, which
 * posts a sticky count event at index 0. A skip value from the presenter opens a blocking dialog
 * whose confirm button posts an agent-change event and closes the activity. Added checks, changed
 * check numbers and agent changes reload from page 1.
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
import com.zalnonex.oemp.myproprety.NoPermissionAlertDialog;
import com.zalnonex.oemp.property.check.detail.CheckDetailNumberChangedEvent;
import com.zalnonex.oemp.property.check.list.CheckNumberChangedEvent;
import com.zalnonex.oemp.property.check.list.PropertyCheckAddEvent;
import com.zalnonex.oemp.property.check.list.PropertyCheckBean;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPropertyGoingFragment extends BaseTitleFragment implements MyPropertyGoingListView {

    XRecyclerView xrvTaskMine;
    ResilienceScrollView rsvRefresh;

    /**
     * Set in initPresenter, and it must be non-null before initData sends the first request.
     */
    InventoryGoingPresenter minePresenter;
    /**
     * Pages start at 1. Every full reload resets this to 1, and a load-more page that returns rows
     * advances it.
     */
    int page = 1;
    PropertyInventoryGoingAdapter listAdapter;
    /**
     * Shared by the first load, refresh, load-more and the event reloads, with its page rewritten
     * before each call.
     */
    InventoryInFo checkListInfo;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_property_check_going);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_check_list;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so the subscribers below only run between
        // those two calls.
        EventBus.getDefault().register(this);
        xrvTaskMine = (XRecyclerView) view.findViewById(R.id.xrv_task_wait);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);
    }

    @Override
    protected void initData() {
        checkListInfo = new InventoryInFo();
        checkListInfo.setPage(page);
        // "already" selects the in-progress list from the shared endpoint, where the finished tab
        // sends "over".
        checkListInfo.setType("already");
        xrvTaskMine.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PropertyInventoryGoingAdapter(getContext());
        xrvTaskMine.setAdapter(listAdapter);
        xrvTaskMine.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getGoingList(checkListInfo, false);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested, but page only advances in showCheckList when rows
                // arrive: on page 2, load-more asks for 3, and an empty or failed result leaves
                // page at 2.
                checkListInfo.setPage(page + 1);
                minePresenter.getGoingList(checkListInfo, true);
            }
        });
        // Pulling the empty-state view past its top reloads page 1, so an empty list can still be
        // refreshed; the bottom rebound does nothing.
        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getGoingList(checkListInfo,false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // The first load replaces the list, so whetherMore is false.
        minePresenter.getGoingList(checkListInfo, false);
    }

    @Override
    protected void initPresenter() {
        minePresenter = new InventoryGoingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }


    @Override
    public void showCheckList(PropertyGoingListBean checkListBean, boolean whetherMore) {
        CheckNumberChangedEvent checkNumberChangedEvent = new CheckNumberChangedEvent();
        // Index 0 marks the count as this tab's; the finished tab posts index 1. Because the event
        // is sticky, a subscriber that registers later still gets the last value.
        checkNumberChangedEvent.setIndex(0);
        // A null bean is handled like an empty reply: the empty view is shown and the count posted
        // is 0.
        if (checkListBean == null) {
            xrvTaskMine.setVisibility(View.GONE);
            rsvRefresh.setVisibility(View.VISIBLE);
            checkNumberChangedEvent.setNumber(0);
            EventBus.getDefault().postSticky(checkNumberChangedEvent);
            return;
        }
        // The count is the server's total of in-progress items, not the number of rows loaded so
        // far.
        checkNumberChangedEvent.setNumber(checkListBean.getData().getTotalNumAlready());
        EventBus.getDefault().postSticky(checkNumberChangedEvent);
        List<PropertyCheckBean> checkBeans = checkListBean.getData().getArr();
        if (whetherMore) {
            // Load-more keeps the list visible even with no new rows, so pages already loaded stay
            // shown.
            xrvTaskMine.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (checkBeans == null || checkBeans.size() == 0) {
                // page is left as it is so the next load-more asks for the same page again.
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                // Called with true here and with false on a full reload, matching whetherMore.
                listAdapter.setData(checkBeans, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // A full reload with no rows replaces the list with the empty view, which can be
            // pulled to retry.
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
        // Ends both indicators because this callback does not say which one was running. The null
        // check covers a call before initView has set the field.
        if (xrvTaskMine != null) {
            xrvTaskMine.refreshComplete();
            xrvTaskMine.loadMoreComplete();
        }
    }

    @Override
    public void postAgentState(final String skip){
        // Called from the presenter when a reply carries a skip value other than null or "no".
        NoPermissionAlertDialog changeAgent = new NoPermissionAlertDialog(getActivity());
        changeAgent.setTitle("提示");
        // Touching outside does not close the dialog.
        changeAgent.setCanceledOnTouchOutside(false);
        changeAgent.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
        changeAgent.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The skip value travels with the event. Both inventory fragments subscribe to it
                // and reload page 1 before the activity is finished.
                AgentStateChangeEvent agentStateChangeEvent = new AgentStateChangeEvent();
                agentStateChangeEvent.setState(skip);
                EventBus.getDefault().post(agentStateChangeEvent);
                // Confirming leaves the screen by finishing the hosting activity.
                getActivity().finish();
            }
        });
        changeAgent.show();
    };

    //添加盘点成功消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCheckEvent(PropertyCheckAddEvent checkAddEvent) {
        // A check-added event restarts the list at page 1 and replaces its rows.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changgeCheckEvent(CheckDetailNumberChangedEvent checkDetailNumberChangedEvent) {
        // A changed check number also reloads from page 1, dropping pages added by load-more.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numCheckedChangeEvent(CheckDetailNumberChangedEvent checkDetailNumberChangedEvent) {
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }

    //解绑代理人成功消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentStateChangeEvent(AgentStateChangeEvent agentStateChangeEvent) {
        Logger.e(">>>>>>>>>>>>>>>");
        // Resetting page here keeps the next load-more in step with the fresh first page.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }
}
