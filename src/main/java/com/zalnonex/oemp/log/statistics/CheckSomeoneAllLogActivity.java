/*
 * Screen listing all log entries of one person, with pull-to-refresh and load-more paging.
 * initData reads the user id, name, end date and avatar URL from the launching intent. It builds a
 * filter for that single user with an empty comment and start time, and asks the presenter for
 * page 1. The presenter answers through showList, which appends or replaces rows in the adapter
 * and toggles between the list and the empty view, and through hideLoading, which ends any running
 * refresh or load-more animation. The page counter is shared by the paging callbacks and showList.
 */
package com.zalnonex.oemp.log.statistics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckSomeoneAllLogActivity extends BaseActivity implements CheckSomeoneAllLogView {


    private CheckSomeoneAllLogPresenter presenter;
    private CheckSomeoneAdapter adapter;
    /**
     * Page number currently requested: it starts at 1, is reset by refresh, is raised by
     * load-more, and steps back when a load-more returns nothing.
     */
    private int page = 1;
    /**
     * Filter sent with every request; after initData only its page number changes.
     */
    private LogStatisticsFilterInfo personInfo;
    private Unbinder bind;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_log_list_someone)
    ImageView ivBackLogListSomeone;
    @BindView(R.id.tv_title_log_list_someone)
    TextView tvTitleLogListSomeone;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_log_list_someone)
    XRecyclerView xrvLogListSomeone;
    @BindView(R.id.ll_log_list_someone)
    LinearLayout llLogListSomeone;
    @BindView(R.id.ll_empty_log_list_someone)
    LinearLayout llEmptyLogListSomeone;
    @BindView(R.id.iv_photo_log_list_someone)
    CircleImageView ivPhotoLogListSomeone;

    @Override
    protected void initPresenter() {
        presenter = new CheckSomeoneAllLogPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_lis_someone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The returned Unbinder is kept so onDestroy can release the bindings.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag (dark icons) needs API 23 (M) or newer, so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        String userName = intent.getStringExtra("userName");
        String endDate = intent.getStringExtra("endDate");
        String avatarUrl = intent.getStringExtra("avatarUrl");

        tvTitleLogListSomeone.setText(userName);

        if (TextUtils.isEmpty(avatarUrl)) {
            ivPhotoLogListSomeone.setVisibility(View.GONE);
        } else {
            Glide.with(CheckSomeoneAllLogActivity.this).load(avatarUrl).into(ivPhotoLogListSomeone);
        }

        personInfo = new LogStatisticsFilterInfo();
        List<String> userIds = new ArrayList<>();
        // The filter takes a list of user ids; here it holds only the one person from the intent.
        userIds.add(userId);
        personInfo.setUserId(userIds);
        personInfo.setComment("");
        personInfo.setStartTime("");
        // A missing end date becomes an empty string instead of null.
        personInfo.setEndTime(endDate == null ? "" : endDate);
        personInfo.setPage(page);

        xrvLogListSomeone.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckSomeoneAdapter(this);
        xrvLogListSomeone.setAdapter(adapter);
        // The adapter needs the user id so tapped rows can pass it to the detail screen.
        adapter.setUserId(userId);

        xrvLogListSomeone.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and asks for replacement rows (isAdd false).
                CheckSomeoneAllLogActivity.this.page = 1;
                CheckSomeoneAllLogActivity.this.personInfo.setPage(CheckSomeoneAllLogActivity.this.page);
                presenter.getProjectList(CheckSomeoneAllLogActivity.this.personInfo, false);

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page with isAdd true so results are appended; e.g.
                // after page 2 it requests page 3.
                CheckSomeoneAllLogActivity.this.page++;
                CheckSomeoneAllLogActivity.this.personInfo.setPage(CheckSomeoneAllLogActivity.this.page);
                presenter.getProjectList(CheckSomeoneAllLogActivity.this.personInfo, true);
            }
        });

        // The first load is treated like a refresh, so an empty result shows the empty view.
        presenter.getProjectList(personInfo, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public void showList(List<LogStatisticsListInnerBean> list, boolean isAdd) {
        if (isAdd) {
            xrvLogListSomeone.setVisibility(View.VISIBLE);
            llEmptyLogListSomeone.setVisibility(View.GONE);
            // An empty next page means the end was reached, so page is rolled back and the next
            // load-more asks for the same number again: if page 3 is empty, page returns to 2 and
            // the next pull asks for 3 again.
            if (list == null || list.size() == 0) {
                //没有更多数据
                page--;
                showToast("无更多数据");
            } else {
                adapter.setData(list, true);
                adapter.notifyDataSetChanged();
            }
        } else {
            // On refresh an empty result hides the list and shows the empty layout; earlier rows
            // stay in the adapter but are not visible.
            if (list == null || list.size() == 0) {
                xrvLogListSomeone.setVisibility(View.GONE);
                llEmptyLogListSomeone.setVisibility(View.VISIBLE);
            } else {
                xrvLogListSomeone.setVisibility(View.VISIBLE);
                llEmptyLogListSomeone.setVisibility(View.GONE);
                adapter.setData(list, false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void hideLoading() {
        // The null check skips this when the bindings have been cleared, as happens when onDestroy
        // unbinds.
        if (xrvLogListSomeone != null) {
            xrvLogListSomeone.loadMoreComplete();
            xrvLogListSomeone.refreshComplete();
        }
    }

    @OnClick(R.id.iv_back_log_list_someone)
    public void onViewClicked(View view) {
        // Only the back icon is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back_log_list_someone:
                finish();
                break;
        }
    }
}
