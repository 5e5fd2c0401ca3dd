/*
 * Shows a paged, pull-to-refresh list of leave records for the user whose id arrives in the
 * launching intent's "userId" extra. initData attaches an ApproveListAdapter to the
 * EmptyRecyclerView and hooks the refresh and load-more gestures to
 * HolidayHistoryPresenter.getData, passing the page counter held in page. The presenter answers
 * through showList, which either replaces or appends rows and then ends both refresh animations.
 * Tapping a row asks ApproveType for a detail-screen intent and forwards the record's form id and
 * unique id to it.
 */
package com.zalnonex.oemp.attendance.holiday;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.List;

public class HolidayHistoryActivity extends BaseActivity implements HolidayHistoryView {

    EmptyRecyclerView rvList;
    SmartRefreshLayout layoutRefresh;
    ApproveListAdapter adapter;
    HolidayHistoryPresenter presenter;
    View emptyView;
    /**
     * Number of the last page requested. It starts at 1 for the first load, is reset to 1 by
     * pull-to-refresh, and is advanced before each load-more request.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_holiday_history;
    }

    @Override
    protected void initPresenter() {
        presenter = new HolidayHistoryPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23 (M), so older devices skip the whole
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("请假记录");
        rvList = (EmptyRecyclerView) findViewById(R.id.rv_holiday_history_list);
        layoutRefresh = (SmartRefreshLayout) findViewById(R.id.layout_holiday_history_refresh);
        emptyView = findViewById(R.id.layout_empty_view);
    }

    @Override
    protected void initData() {
        adapter = new ApproveListAdapter(this);
        adapter.setOnItemClickListener(new ApproveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, FormListBean.Data data) {
                // ApproveType chooses the target screen from the record's application name and
                // state; a null result leaves the tap with no effect.
                Intent intent = ApproveType.getType(HolidayHistoryActivity.this, data.getApplicationName(), data.getApplicationState());
                if (intent == null) {
                    return;
                }
                intent.putExtra("formId", data.getApplicationId());
                intent.putExtra("uniqueId", data.getId());
                startActivity(intent);
            }
        });
        // Depends on initView having already looked up rvList, layoutRefresh and emptyView, since
        // these calls dereference them.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment resets page to 1 and passes that 1, so a later load-more
                // continues at page 2; isLoadMore false makes showList replace the rows.
                presenter.getData(false, page = 1, getIntent().getStringExtra("userId"));
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment stores and sends the next page: after the first load, page goes
                // from 1 to 2 and 2 is requested, and isLoadMore true makes showList append.
                presenter.getData(true, ++page, getIntent().getStringExtra("userId"));
            }
        });
        // The first load uses the initial page of 1 and replaces whatever the adapter holds.
        presenter.getData(false, page, getIntent().getStringExtra("userId"));
    }

    @Override
    public void showList(boolean isLoadMore, List<FormListBean.Data> list) {
        // Load-more appends so earlier pages stay on screen, while refresh and the first load
        // replace them.
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, so the active animation is
        // stopped either way.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
    }
}
