/*
 * Shows the results of a log statistics filter as a paged list. initData reads the start and end
 * dates, the keyword and the selected users from the launching Intent, builds one
 * LogStatisticsFilterInfo, and asks LogStatisticsListPresenter for page 1. The presenter answers
 * through showList and hideLoading. The fields page and info carry paging state between the
 * XRecyclerView's refresh and load-more callbacks and showList. initData uses the fields that the
 * binding in initView fills, so binding has to happen first.
 */
package com.zalnonex.oemp.log.statistics;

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
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class LogStatisticsFilterResultActivity extends BaseActivity implements LogStatisticsFilterResultView {


    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_key_log_statistics_result)
    TextView tvKeyLogStatisticsResult;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.layout_condition_task_search)
    LinearLayout layoutConditionTaskSearch;
    @BindView(R.id.ll_primary_log_statistics_result)
    LinearLayout llPrimaryLogStatisticsResult;
    @BindView(R.id.xrv_log_statistics_result)
    XRecyclerView xrvLogStatisticsResult;
    @BindView(R.id.ll_empty_log_statistics_result)
    LinearLayout llEmptyLogStatisticsResult;

    @BindView(R.id.tv_begin_log_statistics_result)
    TextView tvBeginLogStatisticsResult;
    @BindView(R.id.tv_end_log_statistics_result)
    TextView tvEndLogStatisticsResult;
    @BindView(R.id.date_condition_log_statistics_result)
    LinearLayout dateConditionLogStatisticsResult;
    @BindView(R.id.tv_members_log_statistics_result)
    TextView tvMembersLogStatisticsResult;
    @BindView(R.id.tv_number_log_statistics_result)
    TextView tvNumberLogStatisticsResult;
    @BindView(R.id.ll_members_log_statistics_result)
    LinearLayout llMembersLogStatisticsResult;
    @BindView(R.id.tv_title_condition_log_statistics_result)
    TextView tvTitleConditionLogStatisticsResult;
    LogStatisticsResultAdapter listAdapter;
    LogStatisticsListPresenter resultPresenter;
    /**
     * A single request object is reused for every page, and after initData only its page number
     * changes.
     */
    LogStatisticsFilterInfo info;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy.
     */
    Unbinder bind;
    /**
     * The 1-based page of the latest request. Refresh resets it to 1, load-more increments it, and
     * showList takes it back by one when an appended page comes back empty.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_statistics_result;
    }

    @Override
    protected void initPresenter() {
        resultPresenter = new LogStatisticsListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected void initView() {
        //绑定
        bind = ButterKnife.bind(this);
        initStatusBar();
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, content is laid out under the status bar and the status bar is
            // asked to use dark icons.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any extra may be missing. Null dates become empty strings below, and null users is
        // handled as no members.
        String begin = intent.getStringExtra("start");
        String end = intent.getStringExtra("end");
        String key = intent.getStringExtra("key");
        ArrayList<User> users = (ArrayList<User>) intent.getSerializableExtra("users");

        tvKeyLogStatisticsResult.setHint(key);

        info = new LogStatisticsFilterInfo();
        info.setPage(page);
        // Text in the form Y年M月D日 becomes Y-M-D: each 年 and 月 turns into a dash and 日 is removed,
        // with no padding of digits.
        info.setStartTime(begin == null ? "" : begin.replace("年", "-").replace("月", "-").replace("日", ""));
        info.setEndTime(end == null ? "" : end.replace("年", "-").replace("月", "-").replace("日", ""));
        info.setComment(key);

        List<String> list = new ArrayList<>();
        // ss gathers the display names, while list gathers the ids sent to the server.
        StringBuilder ss = new StringBuilder();

        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                list.add(users.get(i).getUserId());

                // The separator goes only between names, so users A, B and C read as A、B、C.
                if (i != 0) {
                    ss.append("、");
                }
                ss.append(users.get(i).getName());
            }
            info.setUserId(list);
        } else {
            // With no users an empty id list is sent instead of null.
            info.setUserId(new ArrayList<>());
        }

        // The date row and its title show only when both dates are non-empty, and they display the
        // raw Intent text, not the converted form.
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            dateConditionLogStatisticsResult.setVisibility(View.GONE);
            tvTitleConditionLogStatisticsResult.setVisibility(View.GONE);
        } else {
            tvBeginLogStatisticsResult.setText(begin);
            tvEndLogStatisticsResult.setText(end);
        }

        if (users != null && users.size() > 0) {
            tvMembersLogStatisticsResult.setText(ss);
            tvNumberLogStatisticsResult.setText("等" + users.size() + "人");
        } else {
            // The members row is hidden when no user was passed.
            llMembersLogStatisticsResult.setVisibility(View.GONE);
        }

        xrvLogStatisticsResult.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LogStatisticsResultAdapter(getContext());
        xrvLogStatisticsResult.setAdapter(listAdapter);

        // Refresh goes back to page 1 and replaces the list. Load-more moves to the next page and
        // appends to it.
        xrvLogStatisticsResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                info.setPage(page);
                resultPresenter.getStatisticsList(info, false);
            }

            @Override
            public void onLoadMore() {
                page++;
                info.setPage(page);
                resultPresenter.getStatisticsList(info, true);
            }
        });

        // First load of page 1, replacing whatever the adapter holds.
        resultPresenter.getStatisticsList(info, false);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and a second unbind would throw.
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_key_log_statistics_result})
    public void onViewClicked(View view) {
        // The back icon and the key text both close the screen.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
            case R.id.tv_key_log_statistics_result:
                this.finish();
                break;
        }
    }

    @Override
    public void showList(List<LogStatisticsListInnerBean> list, boolean isMore) {
        if (isMore) {
            xrvLogStatisticsResult.setVisibility(View.VISIBLE);
            llEmptyLogStatisticsResult.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                page--;
                showToast("无更多数据");
                return;
            }
            listAdapter.setData(list, true);
            listAdapter.notifyDataSetChanged();
        } else {
            if (list == null || list.size() == 0) {
                xrvLogStatisticsResult.setVisibility(View.GONE);
                llEmptyLogStatisticsResult.setVisibility(View.VISIBLE);
            } else {
                xrvLogStatisticsResult.setVisibility(View.VISIBLE);
                llEmptyLogStatisticsResult.setVisibility(View.GONE);
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Ends both the refresh and load-more indicators because the caller does not say which one is
     * running. The null check covers calls that arrive after the views are unbound.
     */
    public void hideLoading() {
        if (xrvLogStatisticsResult != null) {
            xrvLogStatisticsResult.loadMoreComplete();
            xrvLogStatisticsResult.refreshComplete();
        }
    }

}
