/*
 * Shows the carbon copy list by asking CarbonCopyPresenter for pages and taking rows back through
 * the CarbonCopyView callbacks showList and finishLoad. The page field is the only paging state. A
 * refresh resets it to 1. A load-more asks for page + 1 but advances page only when showList
 * receives that page, so after a failed load-more the next attempt asks for the same page again.
 * initData uses the views found in initView, so it works only after initView has run.
 */
package com.zalnonex.oemp.approve.copy;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.ApproveListAdapter;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.FormListBean;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * "抄送我的": a paged list of the applications copied to the user, with pull-to-refresh and
 * load-more. Opening a row shows the application, marks its message read and posts a sticky
 * CarbonCopyReadEvent so the to-do list drops that message.
 */
public class CarbonCopyActivity extends BaseActivity implements CarbonCopyView {

    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    View emptyView;

    ApproveListAdapter adapter;
    CarbonCopyPresenter presenter;
    /**
     * Holds the last page shown; 1 is the page asked for by the first request in initData.
     */
    int page = 1;

    @Override
    protected void initPresenter() {
        presenter = new CarbonCopyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carbon_copy;
    }

    @Override
    protected void initView() {
        setToolbarTitle("抄送我的");
        rvList = (EmptyRecyclerView) findViewById(R.id.rv_carbon_copy);
        layoutRefresh = (SmartRefreshLayout) findViewById(R.id.layout_carbon_copy_refresh);
        emptyView = findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        adapter = new ApproveListAdapter(this);
        adapter.setOnItemClickListener(new ApproveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FormListBean.Data data) {
                // ApproveType picks the screen from the form name and state. A null intent means
                // no screen fits, and then the row is neither opened nor marked read.
                Intent intent = ApproveType.getType(CarbonCopyActivity.this, data.getApplicationName(), data.getApplicationState());
                if (intent == null) return;
                intent.putExtra("formId", data.getApplicationId());
                intent.putExtra("uniqueId", data.getId());
                startActivity(intent);

                // The cast holds because in this class the adapter is filled only by showList,
                // which passes CarbonCopyListBean.Data rows.
                String messageId = ((CarbonCopyListBean.Data) data).getMessageId();
                if (!TextUtils.isEmpty(messageId)) {
                    presenter.read(messageId);
                    CarbonCopyReadEvent event = new CarbonCopyReadEvent();
                    event.setMessageId(messageId);
                    // Posted as a sticky event, so a to-do screen that subscribes later still
                    // receives the last one.
                    EventBus.getDefault().postSticky(event);
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The assignment sets page back to 1 before the request, so a refresh after
                // several load-mores starts again from the first page.
                presenter.getData(false, page = 1);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not advanced here; showList does that when the page arrives. For
                // example, on page 2 this asks for 3, and page becomes 3 only on success.
                presenter.getData(true, page + 1);
            }
        });
        presenter.getData(false, page);
    }

    @Override
    public void showList(boolean getMore, List<CarbonCopyListBean.Data> data) {
        // Copies the rows into a List of the base row type, because in Java generics a List of the
        // subclass is not a List<FormListBean.Data>.
        List<FormListBean.Data> rows = new ArrayList<FormListBean.Data>(data);
        if (getMore) {
            page++;
            adapter.addData(rows);
        } else {
            adapter.setData(rows);
        }
        adapter.notifyDataSetChanged();

        // Both indicators are stopped because one callback serves both refresh and load-more, and
        // only one of them is running.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }

    @Override
    public void finishLoad() {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }
}
