/*
 * Shows the projects that match a filter. initData reads the conditions, the request info, the
 * search type and the key from the Intent. It shows the conditions as tags, picks the list or
 * overview adapter, and asks ProjectFilterResultPresenter for results. The presenter answers
 * through one of the two showList overloads and through hideLoading. Pull to refresh and load more
 * reuse the same info object and change only its page number. Tapping a tag, the key text or the
 * back icon closes the screen.
 */
package com.zalnonex.oemp.project.filter.result;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zalnonex.oemp.project.ProjectListAdapter;
import com.zalnonex.oemp.project.ProjectListItemBean;
import com.zalnonex.oemp.project.overview.ProjectOverviewGetBean;
import com.zalnonex.oemp.project.overview.ProjectOverviewRvAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProjectFilterResultActivity extends BaseActivity implements ProjectFilterResultView {


    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_key_project_search_result)
    TextView tvKeyProjectSearchResult;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.flow_condition_project_search_result)
    TagFlowLayout flowConditionProjectSearchResult;
    @BindView(R.id.layout_condition_task_search)
    LinearLayout layoutConditionTaskSearch;
    @BindView(R.id.ll_primary_project_search_result)
    LinearLayout llPrimaryProjectSearchResult;
    @BindView(R.id.xrv_project_search_result)
    XRecyclerView xrvProjectSearchResult;
    @BindView(R.id.ll_empty_project_search_result)
    LinearLayout llEmptyProjectSearchResult;
    private Unbinder bind;
    private ProjectFilterResultPresenter resultPresenter;
    private ProjectFilterResultInfo info;
    ProjectListAdapter listAdapter = new ProjectListAdapter(this);
    ProjectOverviewRvAdapter overAdapter = new ProjectOverviewRvAdapter(this, null);
    /**
     * Last page number that returned rows; it starts at 1, and both showList overloads raise it.
     */
    private int page = 1;
    private int overPage = 1;
    private String searchType;
    /**
     * Overview data shown so far; later overview pages are appended to its list.
     */
    ProjectOverviewGetBean getBean;

    @Override
    protected void initPresenter() {
        resultPresenter = new ProjectFilterResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected void initView() {

        bind = ButterKnife.bind(this);
        initStatusBar();
        // On API 23 and above, lets the layout draw under the status bar and asks for dark status
        // bar icons.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final List<String> list = intent.getStringArrayListExtra("conditions");
        // The Intent must carry info, because info is used below without a null check.
        info = (ProjectFilterResultInfo) intent.getSerializableExtra("info");
        searchType = intent.getStringExtra("searchType");
        String key = intent.getStringExtra("key");
        if (!TextUtils.isEmpty(key))
            tvKeyProjectSearchResult.setText(key);
        // The presenter picks its parser by info's type, so the type must be set before the first
        // getProjectList call.
        info.setType(searchType);
        flowConditionProjectSearchResult.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates item_meeting_search_condition without attaching it, because
                // the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(ProjectFilterResultActivity.this).inflate(R.layout.item_meeting_search_condition, flowConditionProjectSearchResult, false);
                tv.setText(list.get(position));
                return tv;
            }
        });
        flowConditionProjectSearchResult.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag tap closes this screen; returning true marks the tap as handled.
                finish();
                return true;
            }
        });
        xrvProjectSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // A searchType other than list or overview leaves the recycler without an adapter.
        switch (searchType) {
            case "list":
                xrvProjectSearchResult.setAdapter(listAdapter);
                break;
            case "overview":
                xrvProjectSearchResult.setAdapter(overAdapter);
                break;
        }

        xrvProjectSearchResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes isLoadMore false, so the reply replaces
                // the list instead of being appended.
                page = 1;
                info.setPageNumber(page);
                resultPresenter.getProjectList(info, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; showList raises page once it comes back with rows. So if
                // page 3 is empty or fails, the next load-more asks for 3 again.
                info.setPageNumber(page + 1);
                resultPresenter.getProjectList(info, true);
            }
        });
        // The first request uses whatever page number info arrived with.
        resultPresenter.getProjectList(info, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound views, and hideLoading checks for that.
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_search_result;
    }

    @Override
    public void showList(List<ProjectListItemBean> data, boolean isLoadMore) {

        // For load more the list stays visible even when the page is empty, and only a toast is
        // shown.
        if (isLoadMore) {
            xrvProjectSearchResult.setVisibility(View.VISIBLE);
            llEmptyProjectSearchResult.setVisibility(View.GONE);
            if (data == null || data.size() == 0) {
                showToast("无更多数据");
            } else {
                // Example: with page 2, load more asks for 3; if rows come back, page becomes 3
                // and the rows are appended.
                page++;
                listAdapter.setData(data, true);
                listAdapter.notifyDataSetChanged();
            }

        } else {
            // A first page or a refresh with no rows swaps the recycler for the empty layout.
            if (data == null || data.size() == 0) {
                xrvProjectSearchResult.setVisibility(View.GONE);
                llEmptyProjectSearchResult.setVisibility(View.VISIBLE);
            } else {
                xrvProjectSearchResult.setVisibility(View.VISIBLE);
                llEmptyProjectSearchResult.setVisibility(View.GONE);
                listAdapter.setData(data, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showList(ProjectOverviewGetBean data, boolean isLoadMore) {
        xrvProjectSearchResult.setVisibility(View.VISIBLE);
        llEmptyProjectSearchResult.setVisibility(View.GONE);
        // Whether this is the first page or a later one is decided by info's page number, not by
        // isLoadMore, so a refresh at page 1 replaces getBean.
        if (info.getPageNumber() == 1) {
            if (data.getData().size() == 0) {
                xrvProjectSearchResult.setVisibility(View.GONE);
                llEmptyProjectSearchResult.setVisibility(View.VISIBLE);
            } else {
                xrvProjectSearchResult.setVisibility(View.VISIBLE);
                llEmptyProjectSearchResult.setVisibility(View.GONE);
                this.getBean = null;
                this.getBean = data;
                overAdapter.notifiSetDate(this.getBean);
            }
        } else {
            // An empty later page changes neither getBean nor page.
            if (data.getData().size() == 0) {

            } else {
                page++;
                // Appends into the list held by getBean, which relies on an earlier non-empty
                // first page having set getBean.
                getBean.getData().addAll(data.getData());
                overAdapter.notifiSetDate(this.getBean);
            }
        }
    }

    public void hideLoading() {
        if (xrvProjectSearchResult != null) {
            // Both calls are made because this method cannot tell whether a refresh or a load more
            // just ended.
            xrvProjectSearchResult.refreshComplete();
            xrvProjectSearchResult.loadMoreComplete();
        }
    }

    @Override
    public void showNothing() {

    }


    @OnClick({R.id.iv_toolbar_back, R.id.tv_key_project_search_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
            case R.id.tv_key_project_search_result:
                finish();
                break;
        }
    }
}
