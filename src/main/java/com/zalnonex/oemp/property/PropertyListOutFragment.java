/*
 * Shows a tab listing properties of type "already", using the same request flow as the stock tab
 * but with PropertyListOutAdapter. initView registers on the EventBus, hooks refresh, load-more
 * and the empty view's top rebound, then builds the PropertyListInfo query and sends the first
 * request. showList posts a sticky count event with index 1 and switches between list and empty
 * view. Warehouse and approval events reset to page 1 and reload.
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

public class PropertyListOutFragment extends BaseTabFragment
        implements PropertyListView {
    private ResilienceScrollView rsvPause;
    private XRecyclerView xrvPause;
    PropertyListOutAdapter listAdapter;

    private PropertyListCommonPresenter stockPresenter;
    boolean isPrepare = false;

    /**
     * Current 1-based page; onLoadMore raises it, and an empty load-more result lowers it again.
     */
    int page = 1;
    /**
     * Cleared the first time the tab becomes visible after onActivityCreated has set isPrepare.
     */
    boolean once = true;


    @Override
    public String getTabTitle() {
        int stringId = R.string.tab_title_property_stock_out;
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
        EventBus.getDefault().register(this);
        rsvPause = view.findViewById(R.id.rsv_property_list_empty);
        xrvPause = view.findViewById(R.id.xrv_property_list);
        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new PropertyListOutAdapter(getContext());
        xrvPause.setAdapter(listAdapter);

        //加载监听
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                info.setPage(page);
                stockPresenter.getPropertyList(info, false);
            }

            @Override
            public void onLoadMore() {
                // For example, page 1 becomes 2, and true sends the result down the load-more
                // branch of showList.
                page++;
                info.setPage(page);
                stockPresenter.getPropertyList(info, true);
            }
        });
        // The empty view has its own pull gesture because the recycler is hidden while it shows;
        // releasing at the top reloads page 1.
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

        // Shared query object; type "already" selects this tab's list, and house id starts empty
        // until a warehouse event sets one.
        info = new PropertyListInfo();
        info.setHouseId("");
        info.setPage(page);
        info.setType("already");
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
        // All three must hold, so visibility before onActivityCreated does not clear once.
        if (isPrepare && isVisibleToUser && once) {
            once = false;
        }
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

    @Override
    public void showList(PropertyListStockBean.DataBean list, boolean loadMore) {
        PropertyNumberChangedEvent event = new PropertyNumberChangedEvent();
        // Index 1 identifies this tab's count for subscribers of the sticky event.
        event.setIndex(1);

        // A null result shows the empty view and posts a count of 0; no warehouse id is posted
        // from this tab.
        if (list == null) {
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
            event.setNumber(0);
            EventBus.getDefault().postSticky(event);
            return;
        }
        int total = list.getTotal();
        event.setNumber(total);
        EventBus.getDefault().postSticky(event);
        List<PropertyListReceivedBean> apply = list.getApplyArr();
        List<PropertyListCommonBean> pro = list.getProArr();

        if (loadMore) {
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // Empty load-more page: e.g. page 4 returns nothing, page drops back to 3 and the
            // adapter keeps its rows.
            if (apply.size() == 0 && pro.size() == 0) {
                page--;
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // The top list is replaced while common rows are appended: e.g. 10 common rows
                // from page 1 plus 10 from page 2 gives 20, but only page 2's top rows remain.
                listAdapter.setTopData(apply, false);
                listAdapter.setCommonData(pro, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // On a refresh the total decides the view, and both adapter lists are replaced.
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
        // Ends both the refresh and the load-more indicator, whichever one is active.
        if (xrvPause != null) {
            xrvPause.refreshComplete();
            xrvPause.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChangeEvent(PropertyStateChangedEvent stateChangedEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warehouseChangeEvent(PropertyWarehouseChangedEvent event) {
        // A null or empty house id keeps the current filter, but the list still reloads from page
        // 1.
        if (!TextUtils.isEmpty(event.getHouseId()))
            info.setHouseId(event.getHouseId());
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveChangeEvent(PropertyApproveChangedEvent event) {
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }


    /**
     * Assigned in initView, which must run before any listener or subscriber reads it.
     */
    private PropertyListInfo info;
}
