/*
 * Shows the paged list of in-progress property checks for one group and publishes the tab count.
 * initData fills a PropertyCheckListInfo from the activity's intent and requests page 1 through
 * PropertyCheckGoingPresenter, which answers through showCheckList and hideLoading. The page field
 * and the reused request object are shared by every path: pull-to-refresh, the empty-view rebound
 * and each event handler reset page to 1, while load-more requests page + 1. EventBus is
 * registered in initView and unregistered in onDestroy, and an add event or a detail count change
 * reloads from page 1.
 */
package com.zalnonex.oemp.property.check.list;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.property.check.detail.CheckDetailNumberChangedEvent;
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCheckGoingFragment extends BaseTitleFragment implements PropertyCheckListView {

    /**
     * Set in initPresenter; initData, the listeners and the event handlers all call it without a
     * null check, so it must be set before any of them run.
     */
    PropertyCheckGoingPresenter minePresenter;

    PropertyCheckListAdapter listAdapter;
    /**
     * The page number starts at 1. It is raised only when a load-more page comes back with rows.
     */
    int page = 1;
    /**
     * Built once in initData; later calls only change its page.
     */
    private PropertyCheckListInfo checkListInfo;

    /**
     * The list and the empty-state view are alternated by showCheckList; only one is visible at a
     * time.
     */
    XRecyclerView xrvTaskMine;
    ResilienceScrollView rsvRefresh;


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
        // Needed for the @Subscribe handlers to be called; balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        xrvTaskMine = (XRecyclerView) view.findViewById(R.id.xrv_task_wait);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);
    }

    @Override
    protected void initData() {
        String groupId = getActivity().getIntent().getStringExtra("groupId");
        // Defaults to true when the intent lacks the extra; only the adapter reads it.
        boolean normal = getActivity().getIntent().getBooleanExtra("normal", true);
        checkListInfo = new PropertyCheckListInfo();
        checkListInfo.setGroupId(groupId);
        checkListInfo.setPage(page);
        // Differs from the finished tab, which sends "over" through the same model.
        checkListInfo.setType("already");

        xrvTaskMine.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PropertyCheckListAdapter(getContext());
        listAdapter.setNormal(normal);
        xrvTaskMine.setAdapter(listAdapter);
        xrvTaskMine.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next showCheckList call replace the rows rather
                // than add to them.
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getGoingList(checkListInfo, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showCheckList raises page once it comes back with rows. So
                // if page 3 is empty or fails, the next load-more asks for 3 again.
                checkListInfo.setPage(page + 1);
                minePresenter.getGoingList(checkListInfo, true);
            }
        });
        // Dragging the empty view past its top retries page 1, so an empty list can still be
        // refreshed.
        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getGoingList(checkListInfo, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
        // First request, sent once both listeners are in place.
        minePresenter.getGoingList(checkListInfo, false);
    }

    @Override
    protected void initPresenter() {
        minePresenter = new PropertyCheckGoingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }

    /**
     * Stops both indicators because the callback does not say whether a refresh or a load-more
     * finished.
     */
    @Override
    public void hideLoading() {
        if (xrvTaskMine != null) {
            xrvTaskMine.refreshComplete();
            xrvTaskMine.loadMoreComplete();
        }
    }

    @Override
    public void showCheckList(final PropertyCheckListBean listBean, boolean more) {
        // Index 0 marks this tab's count; the sticky post lets a later subscriber still read the
        // latest value.
        CheckNumberChangedEvent numberChangedEvent = new CheckNumberChangedEvent();
        numberChangedEvent.setIndex(0);
        // With no bean at all, the empty view is shown and the count is reported as 0.
        if (listBean == null) {
            xrvTaskMine.setVisibility(View.GONE);
            rsvRefresh.setVisibility(View.VISIBLE);
            numberChangedEvent.setNumber(0);
            EventBus.getDefault().postSticky(numberChangedEvent);
            return;
        }
        // The server's totalNum is reported, not the number of rows in the adapter.
        numberChangedEvent.setNumber(listBean.getData().getTotalNum());
        EventBus.getDefault().postSticky(numberChangedEvent);
        List<PropertyCheckBean> list = listBean.getData().getArr();
        // For load-more, an empty page only shows a toast and keeps page as it was, so the next
        // load-more asks for the same page again.
        if (more) {
            xrvTaskMine.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                // page is raised only now, after rows arrived; for example, page 1 with 10 rows
                // returned for page 2 becomes 2, and those rows are appended.
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // On a refresh, no rows means the empty view; otherwise the adapter's rows are
            // replaced.
            if (list == null || list.size() == 0) {
                xrvTaskMine.setVisibility(View.GONE);
                rsvRefresh.setVisibility(View.VISIBLE);
            } else {
                xrvTaskMine.setVisibility(View.VISIBLE);
                rsvRefresh.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 收到添加事件后，刷新列表
     *
     * @param addEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCheckEvent(PropertyCheckAddEvent addEvent) {
        // A posted add event reloads from page 1 so the new entry appears.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }

    /**
     * 检查详情中，检查数量改变后回调
     *
     * @param numberChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changgeCheckEvent(CheckDetailNumberChangedEvent numberChangedEvent) {
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查数量改变后，刷新列表
     *
     * @param numberChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numCheckedChangeEvent(CheckDetailNumberChangedEvent numberChangedEvent) {
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getGoingList(checkListInfo, false);
    }
}
