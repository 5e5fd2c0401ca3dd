/*
 * Tab fragment that lists scrapped assets. It builds a `PropertyListInfo` with type "scrap", a
 * page number and a house id, and asks `PropertyListCommonPresenter` for data. Results come back
 * through `showList`, which fills `PropertyListScrapAdapter`, switches between the list and the
 * empty rebound view, and posts a sticky `PropertyNumberChangedEvent` with the total.
 * Pull-to-refresh, load-more, the rebound view and EventBus events all share `page` and `info`.
 * EventBus registration happens in `initView` and is undone in `onDetach`.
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

public class PropertyListScrapFragment extends BaseTabFragment implements PropertyListView {

    PropertyListScrapAdapter listAdapter;


    private ResilienceScrollView rsvPause;
    private PropertyListCommonPresenter stockPresenter;
    /**
     * Set only in `onActivityCreated`; `setUserVisibleHint` can arrive earlier and must then do
     * nothing.
     */
    boolean isPrepare = false;
    private XRecyclerView xrvPause;
    private PropertyListInfo info;
    /**
     * Current page: reset to 1 on every reload, raised by load-more, and lowered again when a
     * load-more page comes back empty.
     */
    int page = 1;
    boolean once = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_common;
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_property_scrap);
    }

    @Override
    protected void initView(View rootView) {

        // Registered here and unregistered in `onDetach`; the subscriber methods below need this
        // to receive events.
        EventBus.getDefault().register(this);

        rsvPause = rootView.findViewById(R.id.rsv_property_list_empty);
        xrvPause = rootView.findViewById(R.id.xrv_property_list);

        //设置白板和xRecyclerView
        xrvPause.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PropertyListScrapAdapter(getContext());
        xrvPause.setAdapter(listAdapter);

        //加载更多,下拉刷新
        xrvPause.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes `false`, so `showList` replaces the rows
                // instead of appending.
                page = 1;//下拉，加载第一页
                info.setPage(page);
                //调用接口
                stockPresenter.getPropertyList(info, false);

            }

            @Override
            public void onLoadMore() {
                //上拉，加载更多
                page++;
                info.setPage(page);
                stockPresenter.getPropertyList(info, true);
            }
        });

        // Pulling the empty view down past its top reloads page 1; the bottom rebound does
        // nothing.
        rsvPause.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                //下滑刷新,加载第一页
                page = 1;
                info.setPage(page);
                stockPresenter.getPropertyList(info, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });


        // `info` is built after the listeners are attached; this works because those listeners
        // only read it when they fire, later.
        info = new PropertyListInfo();
        info.setHouseId("");
        info.setPage(page);
        info.setType("scrap");

        // First request; it needs `stockPresenter` to be created already by `initPresenter`.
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

        // Acts only after `onActivityCreated` and only while the tab is visible.
        if (isPrepare && isVisibleToUser) {
            //页面第一次显示时只标记一次
            if (once) {
                once = false;
            }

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
    public void showList(PropertyListStockBean.DataBean data, boolean loadMore) {


        PropertyNumberChangedEvent event = new PropertyNumberChangedEvent();
        event.setIndex(2);//2是报废


        // Null data shows the empty view and posts a count of 0, so the tab count is reset too.
        if (data == null) {
            xrvPause.setVisibility(View.GONE);
            rsvPause.setVisibility(View.VISIBLE);
            event.setNumber(0);
            // A sticky post keeps the latest count for subscribers that register later.
            EventBus.getDefault().postSticky(event);
            return;
        }


        //设置数字
        int number = data.getTotal();
        event.setNumber(number);
        EventBus.getDefault().postSticky(event);


        List<PropertyListReceivedBean> received = data.getApplyArr();
        List<PropertyListCommonBean> pro = data.getProArr();


        if (loadMore) {

            //加载更多
            xrvPause.setVisibility(View.VISIBLE);
            rsvPause.setVisibility(View.GONE);
            // An empty load-more page undoes the earlier `page++`: for example, page 3 returning
            // nothing sets `page` back to 2, so the next pull asks for page 3 again.
            if (received.size() == 0 && pro.size() == 0) {
                page--;
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // On load-more the top rows are replaced by this page's received list, while
                // common rows are appended.
                listAdapter.setTopData(received, false);
                listAdapter.setCommonData(pro, true);
                listAdapter.notifyDataSetChanged();
            }

        } else {

            // On a fresh load, the total from the server, not the list sizes, decides whether the
            // empty view is shown.
            if (number == 0) {
                xrvPause.setVisibility(View.GONE);
                rsvPause.setVisibility(View.VISIBLE);
            } else {
                xrvPause.setVisibility(View.VISIBLE);
                rsvPause.setVisibility(View.GONE);
                listAdapter.setTopData(received, false);
                listAdapter.setCommonData(pro, false);
                listAdapter.notifyDataSetChanged();
            }


        }

    }


    @Override
    public void hideLoading() {
        // The null check covers calls that arrive before `initView` has found the recycler; the
        // call then ends both the refresh and the load-more indicators.
        if (xrvPause != null) {
            xrvPause.refreshComplete();
            xrvPause.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warehouseChangeEvent(PropertyWarehouseChangedEvent event) {

        // An empty house id keeps the previous warehouse filter, but the list still reloads from
        // page 1.
        if (!TextUtils.isEmpty(event.getHouseId())) {
            info.setHouseId(event.getHouseId());
        }

        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveChangeEvent(PropertyApproveChangedEvent event) {
        // An approval change reloads from page 1 with the current filter.
        page = 1;
        info.setPage(page);
        stockPresenter.getPropertyList(info, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChangeEvent(PropertyStateChangedEvent event) {

    }


}
