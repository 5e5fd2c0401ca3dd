/*
 * Shows the log entries that match a keyword, and an optional date range, taken from the launch
 * intent, in a list with pull-to-refresh and paging. initData builds one LogListInfo query from
 * the extras and asks the presenter for page 1. Refresh resets the page and load-more advances it.
 * The presenter answers through showList, which either replaces or appends rows and switches
 * between the list and an empty view. hideLoading, called from the presenter's onFinish, ends the
 * list's refresh or load-more indicator.
 */
package com.zalnonex.oemp.log.result;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.log.LogListAdapter;
import com.zalnonex.oemp.log.LogListInfo;
import com.zalnonex.oemp.log.LogListInnerBean;

import java.util.List;

public class LogListFilterResultActivity extends BaseActivity implements LogListFilterResultView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_key_log_search_result)
    TextView tvKeyLogSearchResult;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.layout_condition_task_search)
    LinearLayout layoutConditionTaskSearch;
    @BindView(R.id.ll_primary_log_search_result)
    LinearLayout llPrimaryLogSearchResult;
    @BindView(R.id.xrv_log_search_result)
    XRecyclerView xrvLogSearchResult;
    @BindView(R.id.ll_empty_log_search_result)
    LinearLayout llEmptyLogSearchResult;
    @BindView(R.id.tv_begin_log_result)
    TextView tvBeginLogResult;
    @BindView(R.id.tv_end_log_result)
    TextView tvEndLogResult;
    @BindView(R.id.ll_search_log_search_result)
    LinearLayout llSearchLogSearchResult;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    Unbinder bind;

    LogListAdapter listAdapter;
    LogListFilterResultPresenter resultPresenter;
    /**
     * Current page, starting at 1; refresh resets it, load-more advances it, and showList rolls it
     * back when a load-more page is empty.
     */
    int page = 1;
    /**
     * The one query object reused for every request; after initData only its page changes.
     */
    LogListInfo info;

    @Override
    protected void initPresenter() {
        resultPresenter = new LogListFilterResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected void initView() {
        // Sets every @BindView field through the generated binder; initData reads these fields, so
        // it depends on this binding.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the check; LAYOUT_FULLSCREEN
        // lets the content draw beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String start = intent.getStringExtra("start");
        String end = intent.getStringExtra("end");
        String key = intent.getStringExtra("key");
        // The keyword is shown as the search field's hint, not as its text.
        tvKeyLogSearchResult.setHint(key);
        info = new LogListInfo();
        info.setPage(page);
        // The year and month markers become dashes and the day marker is dropped, so a date
        // written as year 年 month 月 day 日 is sent as year-month-day; a missing extra is sent as an
        // empty string.
        info.setStartTime(start == null ? "" : start.replace("年", "-").replace("月", "-").replace("日", ""));
        info.setEndTime(end == null ? "" : end.replace("年", "-").replace("月", "-").replace("日", ""));
        info.setComment(key);
        // The date row is hidden unless both ends are given; with only one end present the row is
        // hidden, yet that end is still sent in the query.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            layoutConditionTaskSearch.setVisibility(View.GONE);
        } else {
            tvBeginLogResult.setText(start);
            tvEndLogResult.setText(end);
        }
        xrvLogSearchResult.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LogListAdapter(getContext());
        xrvLogSearchResult.setAdapter(listAdapter);
        xrvLogSearchResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and asks for rows that replace the list.
                page = 1;
                info.setPage(page);
                resultPresenter.getScreenList(info, false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request is sent; showList undoes this if the page
                // comes back empty.
                page++;
                info.setPage(page);
                resultPresenter.getScreenList(info, true);
            }
        });
        // The first load, of page 1, uses the same path as a refresh.
        resultPresenter.getScreenList(info, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references held since initView; the binder allows this only once.
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_search_result;
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_key_log_search_result, R.id.ll_search_log_search_result})
    public void onViewClicked(View view) {
        // All three clickable views just finish the activity.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
            case R.id.ll_search_log_search_result:
            case R.id.tv_key_log_search_result:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<LogListInnerBean> list, boolean isLoadMore) {
        // A load-more result always keeps the list visible. If the page is empty, the page++ from
        // onLoadMore is undone and a toast is shown: when page 3 returns nothing, page drops back
        // to 2, and the next load-more asks for page 3 again.
        if (isLoadMore) {
            xrvLogSearchResult.setVisibility(View.VISIBLE);
            llEmptyLogSearchResult.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                page--;
                showToast("无更多数据");
                return;
            }
            listAdapter.setData(list, true);
            listAdapter.notifyDataSetChanged();
        } else {
            // A first load or refresh with no rows hides the list and shows the empty view
            // instead.
            if (list == null || list.size() == 0) {
                xrvLogSearchResult.setVisibility(View.GONE);
                llEmptyLogSearchResult.setVisibility(View.VISIBLE);
            } else {
                xrvLogSearchResult.setVisibility(View.VISIBLE);
                llEmptyLogSearchResult.setVisibility(View.GONE);
                // The flag passed to setData matches isLoadMore: false here, true on the load-more
                // path.
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The null check covers a call that arrives after unbind has cleared the field.
     */
    public void hideLoading() {
        if (xrvLogSearchResult != null) {
            xrvLogSearchResult.loadMoreComplete();
            xrvLogSearchResult.refreshComplete();
        }
    }
}
