/*
 * Shows a tab listing properties of type "notyet", fetched page by page through a presenter.
 * initView registers on the EventBus, hooks the recycler's refresh and load-more callbacks and the
 * empty view's top rebound to re-request page 1 or the next page, then builds the shared
 * PropertyListInfo query and sends the first request. The presenter answers through showList,
 * which posts sticky warehouse-id and count events, switches between list and empty view, and
 * hands the rows to the adapter. Bus events for added, approved or warehouse-changed properties
 * reset to page 1 and reload with the same query object.
 */
package com.zalnonex.oemp.property;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyListFragment extends BaseTabFragment
        implements PropertyListView {
    private ResilienceScrollView rsvPause;
    private XRecyclerView xrvPause;
    PropertyListStockAdapter listAdapter;

    private PropertyListCommonPresenter stockPresenter;
    boolean isPrepare = false;

    /**
     * Current 1-based page: onLoadMore raises it before asking, and showList lowers it again when
     * a load-more page comes back empty, so the next scroll asks for the same page again.
     */
    int page = 1;


    @Override
    public String getTabTitle() {
        int stringId = R.string.tab_title_property_stock;
        return BaseApplication.getInstance().getString(stringId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_common;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDetach; every subscriber method below runs on the
        // main thread.
        EventBus.getDefault().register(this);
        rsvPause = view.findViewById(R.id.rsv_property_list_empty);
        xrvPause = view.findViewById(R.id.xrv_property_list);
        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new PropertyListStockAdapter(getContext());
        xrvPause.setAdapter(listAdapter);

        //加载监听
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and passes false, so showList takes its
                // refresh branch rather than the load-more branch.
                page = 1;
                info.setPage(page);
                stockPresenter.getPropertyList(info, false);
            }

            @Override
            public void onLoadMore() {
                // For example, with page 2 shown the next request is for page 3, and true tells
                // showList this is a load-more result.
                page++;
                info.setPage(page);
                stockPresenter.getPropertyList(info, true);
            }
        });
        // The empty view gets its own pull gesture because the recycler is GONE while there is
        // nothing to show; releasing at the top reloads page 1.
        rsvPause.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                //下拉加载
                page = 1;
                info.setPage(page);
                stockPresenter.getPropertyList(info, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // The query object read by every listener and subscriber, so those callbacks depend on
        // initView having set it; house id starts empty, and type "notyet" marks this tab's list.
        info = new PropertyListInfo();
        info.setHouseId("");
        info.setPage(page);
        info.setType("notyet");
        stockPresenter.getPropertyList(info, false);
    }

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


        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initPresenter() {
        stockPresenter = new PropertyListCommonPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return stockPresenter;
    }


    /**
     * Called by the presenter with one page of results; loadMore says whether the request was a
     * next-page request or a reload of page 1.
     */
    @Override
    public void showList(PropertyListStockBean.DataBean list, boolean loadMore) {
        if (list != null) {
            // Only a non-null result carries a house id, and posting it sticky lets subscribers
            // that register later still get the latest value.
            WarehouseIdObtainedEvent event = new WarehouseIdObtainedEvent();
            event.setWarehouseId(list.getHouseId());
            EventBus.getDefault().postSticky(event);
        }
        PropertyNumberChangedEvent event1 = new PropertyNumberChangedEvent();
        // Index 0 marks this tab's count for subscribers, which also receive a count of 0 when the
        // result is null.
        event1.setIndex(0);
        if (list == null) {
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
            event1.setNumber(0);
            EventBus.getDefault().postSticky(event1);
            return;
        }
        int total = list.getTotal();
        event1.setNumber(total);
        EventBus.getDefault().postSticky(event1);
        List<PropertyListReceivedBean> apply = list.getApplyArr();
        List<PropertyListCommonBean> pro = list.getProArr();

        if (loadMore) {
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // Both lists empty on a load-more: e.g. page 3 returns nothing, page falls back to 2,
            // a toast is shown and the adapter keeps its rows.
            if (apply.size() == 0 && pro.size() == 0) {
                page--;
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                listAdapter.setTopData(apply, false);
                listAdapter.setCommonData(pro, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // On a refresh the server total, not the list sizes, picks between the empty view and
            // the list.
            if (total == 0) {
                xrvPause.setVisibility(View.GONE);
                rsvPause.setVisibility(View.VISIBLE);
            } else {
                xrvPause.setVisibility(View.VISIBLE);
                rsvPause.setVisibility(View.GONE);
                listAdapter.setTopData(apply, false);
                listAdapter.setCommonData(pro, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Guards a call that arrives before initView has found the recycler; both indicators are
        // ended because either request kind may be pending.
        if (xrvPause != null) {
            xrvPause.refreshComplete();
            xrvPause.loadMoreComplete();
        }
    }

    public void showNoList() {
        xrvPause.setVisibility(View.GONE);
        rsvPause.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChangeEvent(PropertyStateChangedEvent stateChangedEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEvent(PropertyAddedEvent addedEvent) {
        // A newly added property reloads from page 1 with the current filter.
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warehouseChangeEvent(PropertyWarehouseChangedEvent event) {

        // A null or empty house id keeps the previous filter, but the page still resets to 1 and
        // the list reloads.
        if (!TextUtils.isEmpty(event.getHouseId()))
            info.setHouseId(event.getHouseId());
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveChangeEvent(PropertyApproveChangedEvent event) {
        // An approval change also reloads from page 1.
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }


    private PropertyListInfo info;
}
