/*
 * Shows the receipts the user created as a paged list with pull-to-refresh. Page 1 is loaded on
 * setup, when the tab becomes visible, and on resume; load-more asks for the following page.
 * Results come back from the presenter through showList, which advances page only for appended
 * data and switches between the list and the empty view. hideLoading ends both the refresh and the
 * load-more indicators. Tapping an item opens the details screen with that item's id.
 */
package com.zalnonex.oemp.receipt.created;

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
import com.zalnonex.oemp.bean.CreatedReceiptBean;
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;

import java.util.List;

public class ReceiptCreatedFragment extends BaseTitleFragment {


    XRecyclerView xRecyclerView;
    View include;

    /**
     * The last page that was loaded and shown. Every full reload resets it to 1.
     */
    int page = 1;
    ReceiptCreatedListAdapter listAdapter;

    ReceiptCreatedPresenter resenter;
    /**
     * Set only in onActivityCreated. Visibility and resume reloads stay off until then, so early
     * setUserVisibleHint calls do not touch the presenter or the views.
     */
    boolean isPrepare = false;

    @Override
    public String getTabTitle() {

        return BaseApplication.getInstance().getString(R.string.tab_title_receipt_create);
    }

    @Override
    protected void initView(View view) {
        xRecyclerView = view.findViewById(R.id.urv_receipt_create);
        include = view.findViewById(R.id.include_empty_receipt_create);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepare = true;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isPrepare && isVisibleToUser) {
            // The assignment resets page and passes 1 in the same step.
            resenter.showMeetingList(page = 1, false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ReceiptCreatedListAdapter(getContext());
        xRecyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new ReceiptCreatedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, CreatedReceiptBean.DataBean item) {
                // The details screen receives the receipt id under the key "id".
                Intent intent = new Intent(getContext(), ReceiptDetailsActivity.class);
                intent.putExtra("id",item.getId());
                startActivity(intent);
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                resenter.showMeetingList(page, false);

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it arrives, and the response is
                // appended. So a page that fails is asked for again.
                resenter.showMeetingList(page + 1, true);

            }
        });
        resenter.showMeetingList(1, false);
    }


    @Override
    protected void initPresenter() {
        resenter = new ReceiptCreatedPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {

        return resenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to a visible tab reloads page 1, which drops any pages appended before.
        if (isPrepare && getUserVisibleHint()) {
            resenter.showMeetingList(page = 1, false);
        }
    }

    public void showList(List<CreatedReceiptBean.DataBean> data, boolean loadMore) {
        // Example: after page 1, load-more asks for 2, and only this success moves page from 1 to
        // 2.
        if (loadMore) {
            page++;
        }
        // && binds before ||, so the list stays visible when the new data is non-empty or the
        // adapter already holds items. An empty load-more page therefore keeps the existing rows
        // on screen.
        if (data != null && data.size() != 0 || listAdapter.getAdapterItemCount() != 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            include.setVisibility(View.GONE);
            listAdapter.setData(data, loadMore);
            listAdapter.notifyDataSetChanged();

        }else {
            xRecyclerView.setVisibility(View.GONE);
            include.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        // Guards against a call from the presenter's onFinish before initView has assigned the
        // view.
        if(xRecyclerView != null) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_receipt_create_item;
    }
}
