/*
 * Shows a paged, pull-to-refresh list of schedules, with an empty-state image and text when the
 * first page has no rows. The views are bound in initView and wired up in initData. They are
 * filled through ScheduleListPresenter, which calls back into showScheduleList, showEmptyList and
 * hideLoading. One ScheduleScreenQueryInfo is kept and reused for every request, with only its
 * page number changed. Refresh, load-more and onResume each set that number before asking the
 * presenter. The search icon opens ScheduleScreenActivity.
 */
package com.zalnonex.oemp.schedule.list;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenActivity;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenQueryInfo;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListActivity extends BaseActivity implements ScheduleListView, View.OnClickListener {

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;
    private ScheduleListPresenter presenter;
    @BindView(R.id.iv_schedule_list_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_schedule_list_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_schedule_list_search)
    ImageView ivToolbarSearch;
    @BindView(R.id.xrv_schedule_list)
    XRecyclerView xrvScheduleList;
    @BindView(R.id.iv_empty_schedule_list)
    ImageView ivEmptyScheduleList;
    @BindView(R.id.tv_empty_schedule_list)
    TextView tvEmptyScheduleList;
    private ScheduleListAdapter adapter;
    /**
     * Page numbers start at 1: the last page shown. A refresh copies 1 into queryInfo; a load-more
     * asks for the next page, and the counter is raised only when that page arrives with rows.
     */
    private int pageNumber = 1;
    /**
     * Created at the end of initData, and read by onResume and the loading listener, so initData
     * must have run before either of them.
     */
    private ScheduleScreenQueryInfo queryInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new ScheduleListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields; initData reads them, so this must run first.
        bind = ButterKnife.bind(this);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lays the content out behind the status bar and asks for dark status bar icons, flags
            // that need API 23.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduleListActivity.this, ScheduleScreenActivity.class);
                startActivity(intent);
            }
        });
        tvToolbarTitle.setText("所有日程");
        xrvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleListAdapter(this);
        xrvScheduleList.setAdapter(adapter);
        // Pull-down restarts at page 1; reaching the end asks for one page past pageNumber, for
        // example page 3 after two pages have loaded.
        xrvScheduleList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                queryInfo.setPageNumber(pageNumber);
                presenter.getScheduleList(queryInfo);
            }

            @Override
            public void onLoadMore() {
                queryInfo.setPageNumber(pageNumber + 1);
                presenter.getScheduleList(queryInfo);
            }
        });
        queryInfo = new ScheduleScreenQueryInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen resumes, so the rows are replaced, not added to
        // again.
        pageNumber = 1;
        queryInfo.setPageNumber(pageNumber);
        presenter.getScheduleList(queryInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound fields back to null; hideLoading checks for this.
        bind.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon uses this listener, since the search icon has its own.
        switch (v.getId()) {
            case R.id.iv_schedule_list_back:
                finish();
                break;
        }
    }

    @Override
    public void showScheduleList(List<ScheduleListBean.DataBean> data, boolean isLoadMore) {
        // A null page is handled as an empty one, so the adapter never receives null.
        if (data == null) {
            data = new ArrayList<>();
        }
        // an empty further page means there is nothing more to load; the counter stays, so the
        // next load-more asks for the same page again, as it does after a failed one
        if (data.size() == 0 && isLoadMore) {
            return;
        }
        if (isLoadMore) {
            pageNumber++;
        }
        // An empty first page leaves the empty-state views as they are; the presenter calls
        // showEmptyList right after this to show them.
        if (data.size() > 0) {
            ivEmptyScheduleList.setVisibility(View.GONE);
            tvEmptyScheduleList.setVisibility(View.GONE);
        }
        adapter.setData(data, isLoadMore);
    }

    @Override
    public void showEmptyList() {
        ivEmptyScheduleList.setVisibility(View.VISIBLE);
        tvEmptyScheduleList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The views are null once onDestroy has unbound them, so a late callback does nothing.
        if (xrvScheduleList != null) {
            // Both indicators are stopped, because the same callback ends refresh and load-more
            // requests alike.
            xrvScheduleList.refreshComplete();
            xrvScheduleList.loadMoreComplete();
        }
    }
}
