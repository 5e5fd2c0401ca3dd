/*
 * Shows the paged list of finished property checks for one group and keeps a shared tab count up
 * to date. initData builds a PropertyCheckListInfo request from the activity's intent and asks
 * PropertyCheckFinishPresenter for page 1. The presenter calls back showCheckList with the parsed
 * result and hideLoading when the request ends. page and checkListInfo are the shared state: every
 * refresh path resets both to 1, while load-more asks for page + 1 and leaves page to be raised by
 * showCheckList. EventBus registration in initView is paired with unregister in onDestroy, and
 * each subscribed event triggers a fresh page-1 load.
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

public class PropertyCheckFinishFragment extends BaseTitleFragment implements PropertyCheckFinishView {

    /**
     * Created in initPresenter; it must exist before initData or any listener or event handler
     * below runs, since each of them calls it directly.
     */
    PropertyCheckFinishPresenter minePresenter;

    PropertyCheckListFinishAdapter listAdapter;
    /**
     * The page number starts at 1. It is raised only when a load-more page comes back with rows.
     */
    int page = 1;
    /**
     * One request object is reused for every call; after initData only its page changes, so
     * groupId and type stay fixed for the fragment's life.
     */
    private PropertyCheckListInfo checkListInfo;

    /**
     * Both views are looked up in initView; showCheckList shows either the list or this
     * empty-state view, never both.
     */
    XRecyclerView xrvTaskMine;
    ResilienceScrollView rsvRefresh;


    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_property_check_finish);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_check_list;
    }

    @Override
    protected void initView(View view) {
        // Registering here lets the @Subscribe methods below receive events; onDestroy
        // unregisters, so events posted after that no longer reach this fragment.
        EventBus.getDefault().register(this);
        xrvTaskMine = (XRecyclerView) view.findViewById(R.id.xrv_task_wait);
        rsvRefresh = (ResilienceScrollView) view.findViewById(R.id.rsv_task_empty);
    }

    @Override
    protected void initData() {
        String groupId = getActivity().getIntent().getStringExtra("groupId");
        // A missing extra defaults to true; the flag is only handed to the adapter.
        boolean normal = getActivity().getIntent().getBooleanExtra("normal", true);
        checkListInfo = new PropertyCheckListInfo();
        checkListInfo.setGroupId(groupId);
        checkListInfo.setPage(page);
        // The type value is the only request difference from the going tab, which sends "already"
        // to the same model.
        checkListInfo.setType("over");

        xrvTaskMine.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PropertyCheckListFinishAdapter(getContext());
        listAdapter.setNormal(normal);
        xrvTaskMine.setAdapter(listAdapter);
        xrvTaskMine.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Page is reset before the request so that showCheckList, called with more false,
                // replaces the adapter rows instead of appending to them.
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getFinishList(checkListInfo, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showCheckList raises page once it comes back with rows. So
                // if page 3 is empty or fails, the next load-more asks for 3 again.
                checkListInfo.setPage(page + 1);
                minePresenter.getFinishList(checkListInfo, true);
            }
        });
        // The rebound view is the one shown when the list is empty, so pulling it down past the
        // top reloads page 1 just like a list refresh.
        rsvRefresh.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                checkListInfo.setPage(page);
                minePresenter.getFinishList(checkListInfo, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
        // Initial load, made after both listeners are set; checkListInfo still holds page 1 here.
        minePresenter.getFinishList(checkListInfo, false);
    }

    @Override
    protected void initPresenter() {
        minePresenter = new PropertyCheckFinishPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return minePresenter;
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever request ran; the null check
     * covers a call made before initView has bound the view.
     */
    @Override
    public void hideLoading() {
        if (xrvTaskMine != null) {
            xrvTaskMine.refreshComplete();
            xrvTaskMine.loadMoreComplete();
        }
    }

    @Override
    public void showCheckList(PropertyCheckFinishBean finishBean, boolean more) {
        // Index 1 here and 0 in the going fragment lets a receiver tell the two tab counts apart;
        // posting sticky keeps the last count for subscribers that register later.
        CheckNumberChangedEvent numberChangedEvent = new CheckNumberChangedEvent();
        numberChangedEvent.setIndex(1);
        // A null bean shows the empty view and reports a count of 0.
        if (finishBean == null) {
            xrvTaskMine.setVisibility(View.GONE);
            rsvRefresh.setVisibility(View.VISIBLE);
            numberChangedEvent.setNumber(0);
            EventBus.getDefault().postSticky(numberChangedEvent);
            return;
        }
        // The count comes from the server total, not from the rows loaded so far; for example,
        // totalNum 25 with one page of 10 loaded still reports 25.
        numberChangedEvent.setNumber(finishBean.getData().getTotalNum());
        EventBus.getDefault().postSticky(numberChangedEvent);
        List<PropertyFinishBean> list = finishBean.getData().getArr();
        // In load-more mode the list stays visible even when the page is empty: a toast says so
        // and page is left unchanged. Example: with page 2, load-more asks for 3; if 10 rows come
        // back, page becomes 3 and the rows are appended.
        if (more) {
            xrvTaskMine.setVisibility(View.VISIBLE);
            rsvRefresh.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                Toast.makeText(mContext, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // A refresh with no rows switches to the empty view, whose rebound listener can retry.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到完成事件后，刷新列表
     *
     * @param finishEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCheckEvent(PropertyCheckFinishEvent finishEvent) {
        // Same page-1 reset as the other refresh paths, so the response replaces the whole list.
        page = 1;
        checkListInfo.setPage(page);
        minePresenter.getFinishList(checkListInfo, false);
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
        minePresenter.getFinishList(checkListInfo, false);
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
        minePresenter.getFinishList(checkListInfo, false);
    }
}
