/*
 * Tab fragment that lists shared receipts page by page. The presenter requests a page, calls
 * showList with the items and whether they append, then calls hideLoading when the request
 * finishes. The page field counts the last page loaded: refreshes and visibility changes reset it
 * to 1, and only a load-more result moves it forward. Tapping a row opens the share details screen
 * with the receipt id.
 */
package com.zalnonex.oemp.receipt.shared;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.SharedReceiptBean;
import com.zalnonex.oemp.receipt.deatils.ReceiptShareDetailsActivity;

import java.util.List;

public class ReceiptSharedFragment extends BaseTitleFragment{

    XRecyclerView xRecyclerView ;
    /**
     * Last page shown; the next load-more asks for page + 1.
     */
    int page = 1;
    ReceiptSharedListAdapter listAdapter;
    ReceiptSharedPresenter presenter;
    View include;
    /**
     * Set in onActivityCreated; until then setUserVisibleHint and onResume request nothing.
     */
    boolean isPrepare = false;

    @Override
    public String getTabTitle() {
        return BaseApplication.getInstance().getString(R.string.tab_title_receipt_shared);
    }

    @Override
    protected void initView(View view) {
        xRecyclerView = view.findViewById(R.id.urv_receipt_shared);
        include = view.findViewById(R.id.include_empty_receipt_share);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads page 1 whenever the tab becomes visible. The assignment page = 1 resets the
        // counter in the same call, so a later load-more asks for page 2.
        if (isPrepare && isVisibleToUser) {
            presenter.showMeetingList(page = 1, false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ReceiptSharedListAdapter(getContext());

        xRecyclerView.setAdapter(listAdapter);


        listAdapter.setOnItemClickListener(new ReceiptSharedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SharedReceiptBean.DataBean bean) {

                Intent intent = new Intent(getContext(), ReceiptShareDetailsActivity.class);

                intent.putExtra("id",bean.getId());

                startActivity(intent);
            }
        });

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The counter is reset here, not in showList, because showList only advances it
                // for load-more results.
                page = 1;
                presenter.showMeetingList(page,false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList moves the counter forward once it arrives, and
                // the result is appended to the existing items. So a page that fails is asked for again.
                presenter.showMeetingList(page + 1,true);
            }
        });

        // First load; page is already 1 from its initializer.
        presenter.showMeetingList(1,false);

    }

    @Override
    protected void initPresenter() {
        presenter = new ReceiptSharedPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen while the tab is visible also reloads from page 1.
        if (isPrepare && getUserVisibleHint()) {
            presenter.showMeetingList(page = 1, false);
        }
    }

    public void showList(List<SharedReceiptBean.DataBean> data, boolean isLoadMore) {
        // Advances on any load-more reply, even an empty one. With page 1, a load-more requests 2
        // and its reply moves page to 2, so the next one asks for 3.
        if (isLoadMore) {
            page++;
        }

        if (data == null || data.size() == 0) {
            // The empty-state view replaces the list only when the adapter holds nothing; an empty
            // reply on top of existing rows keeps them shown.
            if (listAdapter.getAdapterItemCount() == 0){
                xRecyclerView.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
            }else {
                xRecyclerView.setVisibility(View.VISIBLE);
                include.setVisibility(View.GONE);
                listAdapter.setData(data, isLoadMore);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            include.setVisibility(View.GONE);
            listAdapter.setData(data, isLoadMore);
            listAdapter.notifyDataSetChanged();
        }
    }


    public void hideLoading() {

        if (null != xRecyclerView){
            // Both indicators are stopped because onFinish does not say whether a refresh or a
            // load-more was running. The null check covers a call before initView.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_receipt_shared_item;
    }
}
