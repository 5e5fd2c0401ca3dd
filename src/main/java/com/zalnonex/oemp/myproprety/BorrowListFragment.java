/*
 * Shows a paged, pull-to-refresh property list of type "borrow". An empty-state scroll view takes
 * its place when a replacing load reports a total of 0. The fragment sends its shared info
 * request, which holds page and type, to MyPropertyListPresenter, which answers through showList
 * and hideLoading. The refresh, load-more, rebound and warehouse-event handlers all resend the
 * same info. Each result posts a sticky PropertyNumberChangedEvent with index 1 and the total,
 * which lets other subscribers show this tab's count.
 */
package com.zalnonex.oemp.myproprety;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.property.BaseTabFragment;
import com.zalnonex.oemp.property.PropertyListReceivedBean;
import com.zalnonex.oemp.property.PropertyNumberChangedEvent;
import com.zalnonex.oemp.property.PropertyStateChangedEvent;
import com.zalnonex.oemp.property.PropertyWarehouseChangedEvent;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorrowListFragment extends BaseTabFragment implements MyPropertyListView {

    /**
     * The row list. showList always leaves exactly one of this view and rsvPause visible.
     */
    private XRecyclerView xrvPause;
    /**
     * Empty-state view. A top rebound on it reloads page 1, which is the only way to retry while
     * the list is hidden.
     */
    private ResilienceScrollView rsvPause;

    boolean isPrepare = false;
    /**
     * 1-based page of the last page shown. It is reset to 1 on refresh and resume, and advances
     * when a load-more brings rows.
     */
    int page = 1;
    MyPropertyListBorrowAdapter listAdapter;
    MyPropertyListPresenter presenter;
    private MyPropertyListInfo info;
    boolean once = true;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_myproperty_stock_borrow);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_myproperty_receive;
    }

    @Override
    protected void initView(View v) {
        // Registered before the first request. onDetach unregisters it, which ends
        // warehouse-change reloads.
        EventBus.getDefault().register(this);
        rsvPause = (ResilienceScrollView) v.findViewById(R.id.rsv_property_list_empty);
        xrvPause = (XRecyclerView) v.findViewById(R.id.xrv_property_list);
        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));

        // This adapter has no setAgent call anywhere in this fragment, unlike the receive tab's
        // adapter.
        listAdapter = new MyPropertyListBorrowAdapter(getContext());

        xrvPause.setAdapter(listAdapter);
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                info.setPage(page);
                // A false flag makes showList replace the current rows.
                presenter.getMyPropertyList(info, false);
            }

            @Override
            public void onLoadMore() {
                // page stays put here, and showList increments it only when the next page has
                // rows. With page 1, this requests 2, and page becomes 2 only if rows arrive.
                info.setPage(page + 1);
                presenter.getMyPropertyList(info, true);
            }
        });

        rsvPause.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                info.setPage(page);
                presenter.getMyPropertyList(info, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });

        // The listeners dereference info, so it is created before any of them can fire. presenter
        // must already exist from initPresenter.
        info = new MyPropertyListInfo();
        info.setPage(page);
        info.setType("borrow");
        presenter.getMyPropertyList(info, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new "borrow" request from page 1 and sends it as a
        // replacing load.
        page = 1;
        info = new MyPropertyListInfo();
        info.setPage(page);
        info.setType("borrow");
        presenter.getMyPropertyList(info, false);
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
        presenter = new MyPropertyListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showList(MyPropertyListBean.DataBean data, boolean isLoadMore) {
        PropertyNumberChangedEvent event = new PropertyNumberChangedEvent();
        // Index 1 marks this count as the borrow tab's. Posting it sticky keeps the latest count
        // for subscribers that register later.
        event.setIndex(1);
        // A null answer shows the empty view and reports 0, whether the call was a refresh or a
        // load-more.
        if (data == null) {
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
            event.setNumber(0);
            EventBus.getDefault().postSticky(event);
            return;
        }
        int total = data.getTotal();

        // Posted before the rows are checked, so a load-more also reports the server total again.
        event.setNumber(total);
        EventBus.getDefault().postSticky(event);

        List<PropertyListReceivedBean> applyArr = data.getApplyArr();
        List<ProArrBean> proArr = data.getProArr();
        // Load-more keeps the list visible and appends with the true flag. An empty page leaves
        // page unchanged.
        if (isLoadMore) {
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // An empty page means no more data. page only advances with rows, so the next
            // load-more asks for the same page again.
            if (applyArr.size() == 0 && proArr.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setTopData(applyArr, true);
                listAdapter.setCommonData(proArr, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {

            // Unlike the receive tab, a refresh with total 0 always shows the empty view, whatever
            // isHaveInventory holds.
            if (total == 0) {
                xrvPause.setVisibility(View.GONE);
                rsvPause.setVisibility(View.VISIBLE);
            } else {
                xrvPause.setVisibility(View.VISIBLE);
                rsvPause.setVisibility(View.GONE);
                listAdapter.setTopData(applyArr, false);
                listAdapter.setCommonData(proArr, false);
                listAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void hideLoading() {
        // Null until initView runs. Completing both ends whichever indicator is spinning.
        if (xrvPause != null) {
            xrvPause.refreshComplete();
            xrvPause.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChangeEvent(PropertyStateChangedEvent propertyStateChangedEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warehouseChangeEvent(PropertyWarehouseChangedEvent propertyWarehouseChangedEvent) {
        // Reloads page 1 with the existing "borrow" info and replaces the rows.
        page = 1;
        info.setPage(page);
        presenter.getMyPropertyList(info, false);
    }
}
