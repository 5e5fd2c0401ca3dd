/*
 * Shows a paged, pull-to-refresh property list of type "receive", and swaps in an empty-state
 * scroll view when a replacing load has nothing to show. Each load sends the shared info request,
 * which carries page and type, through MyPropertyListPresenter. Results come back through the
 * MyPropertyListView callbacks showList and hideLoading. The refresh, load-more, rebound and
 * warehouse-event handlers all reuse page and info. Every result also posts a sticky
 * PropertyNumberChangedEvent that carries index 0 and the total.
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

public class AppointmentListFragment extends BaseTabFragment implements MyPropertyListView {

    /**
     * Holds the rows. It trades visibility with rsvPause, so exactly one of the two is shown after
     * each showList.
     */
    private XRecyclerView xrvPause;
    /**
     * Empty-state view. Letting it rebound from the top reloads page 1, so the user can retry
     * while the list is hidden.
     */
    private ResilienceScrollView rsvPause;

    boolean isPrepare = false;
    /**
     * 1-based page of the last page shown. It is reset to 1 on refresh and resume, and advances
     * when a load-more brings rows.
     */
    int page = 1;
    MyPropertyListAdapter listAdapter;
    private MyPropertyListPresenter presenter;
    private MyPropertyListInfo info;
    boolean once = true;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_myproperty_appointment);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_myproperty_receive;
    }

    @Override
    protected void initView(View v) {
        // Registered before the first load. onDetach unregisters, so warehouseChangeEvent is
        // delivered only between the two calls.
        EventBus.getDefault().register(this);
        rsvPause = (ResilienceScrollView) v.findViewById(R.id.rsv_property_list_empty);
        xrvPause = (XRecyclerView) v.findViewById(R.id.xrv_property_list);
        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MyPropertyListAdapter(getContext());
        xrvPause.setAdapter(listAdapter);
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                info.setPage(page);
                // false tells showList to replace the adapter's rows rather than append.
                presenter.getMyPropertyList(info, false);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page without advancing page. If page is 2, this asks for 3,
                // and page becomes 3 only when showList gets rows back.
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
        // info must exist before any listener fires, because all of them dereference it. presenter
        // is also used here, so initPresenter must have run first.
        info = new MyPropertyListInfo();
        info.setPage(page);
        info.setType("receive");
        presenter.getMyPropertyList(info, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new "receive" request from page 1 and sends it as a
        // replacing load, not an append.
        page = 1;
        info = new MyPropertyListInfo();
        info.setPage(page);
        info.setType("receive");
        presenter.getMyPropertyList(info, false);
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
        // Index 0 tells PropertyNumberChangedEvent subscribers which tab the count belongs to.
        // Posting it sticky keeps the latest count for subscribers that register later.
        PropertyNumberChangedEvent event = new PropertyNumberChangedEvent();
        event.setIndex(0);
        // A null answer shows the empty view and reports 0, and this also happens on a load-more.
        if (data == null) {
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
            event.setNumber(0);
            EventBus.getDefault().postSticky(event);
            return;
        }
        int total = data.getTotal();

        // Reported before the rows are examined, so every load-more sends the server total again.
        event.setNumber(total);
        EventBus.getDefault().postSticky(event);

        List<PropertyListReceivedBean> applyArr = data.getApplyArr();
        List<ProArrBean> proArr = data.getProArr();
        // Load-more always shows the list, even when the page is empty, and appends through the
        // adapters' true flag.
        if (isLoadMore) {
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // An empty page means no more data. page only advances with rows, so the next
            // load-more asks for the same page again.
            if (applyArr.size() == 0 && proArr.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setAgent(data.getIsHaveInventory());
                listAdapter.setTopData(applyArr, true);
                listAdapter.setCommonData(proArr, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // A refresh shows the empty view only when total is 0 and isHaveInventory is
            // "noAgent". With total 0 and any other value, the list stays visible and the adapter
            // still receives the flag and both lists.
            if (total == 0 && "noAgent".equals(data.getIsHaveInventory())) {
                xrvPause.setVisibility(View.GONE);
                rsvPause.setVisibility(View.VISIBLE);
            } else {
                xrvPause.setVisibility(View.VISIBLE);
                rsvPause.setVisibility(View.GONE);
                listAdapter.setAgent(data.getIsHaveInventory());
                listAdapter.setTopData(applyArr, false);
                listAdapter.setCommonData(proArr, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Null until initView has run. Calling both methods ends whichever indicator, refresh or
        // load-more, is active.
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
        // Reloads page 1 with the current info, keeping its "receive" type, and replaces the rows.
        page = 1;
        info.setPage(page);
        presenter.getMyPropertyList(info, false);
    }
}
