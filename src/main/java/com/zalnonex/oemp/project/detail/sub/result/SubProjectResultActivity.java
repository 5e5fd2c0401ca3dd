/*
 * Shows pages of child projects that match a search. The intent carries the search request, the
 * condition labels shown as tags and, optionally, the parent project's header data. Each load goes
 * through SubProjectResultPresenter, which calls showList with the loadMore flag it was given and
 * calls finishLoad when the request ends. Pull-to-refresh returns to page 1 and replaces the list,
 * while load-more appends. The search icon reopens the filter page for the same project and passes
 * the header data along.
 */
package com.zalnonex.oemp.project.detail.sub.result;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.project.detail.sub.SubProjectAdapter;
import com.zalnonex.oemp.project.detail.sub.SubProjectInfo;
import com.zalnonex.oemp.project.detail.sub.SubProjectItem;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 功能: 子项目搜索结果页
 */
public class SubProjectResultActivity extends BaseActivity implements SubProjectResultView, View.OnClickListener {
    ImageView ivToolbarBack, ivToolbarSearch, ivProjectPriority;
    TextView tvProjectTitle, tvProjectState, tvProjectDays, tvProjectProgress;
    TextView tvProjectProgressTitle;
    ProgressBar pbProjectProgress;
    XRecyclerView rvSubProject;
    TagFlowLayout layoutCondition;
    /**
     * Shown in place of the list when a load that replaces the list returns no items.
     */
    ViewGroup layoutEmpty;

    SubProjectAdapter adapter;
    SubProjectResultPresenter presenter;

    /**
     * Request body for every list load; its page number tracks the last page shown.
     */
    ProjectFilterResultInfo searchInfo;
    /**
     * May be null, in which case the header card keeps its layout defaults.
     */
    SubProjectInfo projectInfo;
    List<String> conditions;

    @Override
    protected void initPresenter() {
        presenter = new SubProjectResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Lets the layout draw under the status bar, which is made transparent on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivToolbarSearch = findViewById(R.id.iv_toolbar_search);
        ivProjectPriority = findViewById(R.id.iv_project_detail_title_icon);

        tvProjectProgressTitle = findViewById(R.id.tv_project_sub_project_card_title);
        pbProjectProgress = findViewById(R.id.pb_project_sub_project_card_progress);
        tvProjectProgress = findViewById(R.id.tv_project_sub_project_card_progress);
        tvProjectTitle = findViewById(R.id.tv_project_detail_title);
        tvProjectState = findViewById(R.id.tv_project_sub_project_card_status);
        tvProjectDays = findViewById(R.id.tv_project_sub_project_card_days);

        rvSubProject = findViewById(R.id.rv_project_sub_project_result);
        layoutCondition = findViewById(R.id.layout_project_sub_project_search_condition);
        layoutEmpty = findViewById(R.id.layout_project_sub_project_result_empty);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(this);

        // The extras are read before initCondition runs because the tag adapter is built over
        // conditions.
        searchInfo = (ProjectFilterResultInfo) getIntent().getSerializableExtra("info");
        // Every request from this page asks for child projects, whatever type the caller set.
        searchInfo.setType("child");
        conditions = getIntent().getStringArrayListExtra("conditions");
        projectInfo = (SubProjectInfo) getIntent().getSerializableExtra("projectInfo");

        initCondition();
        if (projectInfo != null) {
            initProjectInfo(projectInfo);
        }
        adapter = new SubProjectAdapter(this);
        rvSubProject.setAdapter(adapter);
        rvSubProject.setLayoutManager(new LinearLayoutManager(this));
        rvSubProject.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and replaces the list, so pages appended
                // earlier are dropped once rows arrive.
                searchInfo.setPageNumber(1);
                presenter.getProjectList(searchInfo, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the one shown; the body is written as the request is
                // sent, and searchInfo keeps the page shown until showList raises it. So if page 3
                // is empty or fails, the next load-more asks for 3 again.
                searchInfo.setPageNumber(searchInfo.getPageNumber() + 1);
                presenter.getProjectList(searchInfo, true);
                searchInfo.setPageNumber(searchInfo.getPageNumber() - 1);
            }
        });
        // The first load replaces the list like a refresh does, but uses whatever page number the
        // intent supplied.
        presenter.getProjectList(searchInfo, false);
    }

    private void initCondition() {
        layoutCondition.setAdapter(new TagAdapter<String>(conditions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvCondition = (TextView) LayoutInflater.from(SubProjectResultActivity.this).inflate(R.layout.item_meeting_search_condition, layoutCondition, false);
                tvCondition.setText(conditions.get(position));
                return tvCondition;
            }
        });
    }

    private void initProjectInfo(SubProjectInfo info) {
        tvProjectTitle.setText(info.getName());
        // Uses the same three level strings as the row adapter, with white icons for the header.
        if ("非常紧急".equals(info.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_one_white);
        } else if ("紧急".equals(info.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_two_white);
        } else if ("正常".equals(info.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_three_white);
        }
        tvProjectState.setText(info.getState());
        // Zero counts as remaining. For example, timeDiff 5 shows the remaining text with 5 on the
        // normal background, while -3 shows the overdue text with 3 on the over background.
        if (info.getTimeDiff() >= 0) {
            tvProjectDays.setText("剩余" + info.getTimeDiff() + "天");
            tvProjectDays.setBackgroundResource(R.drawable.shape_project_sub_project_days_normal);
        } else {
            tvProjectDays.setText("超期" + Math.abs(info.getTimeDiff()) + "天");
            tvProjectDays.setBackgroundResource(R.drawable.shape_project_sub_project_days_over);
        }
        // A negative completeness leaves the title, bar and percent views as the layout defines
        // them; 40 sets the bar to 40 and the text to 40%.
        if (info.getProjectCompleteness() >= 0) {
            tvProjectProgressTitle.setText("进度");
            pbProjectProgress.setProgress(info.getProjectCompleteness());
            tvProjectProgress.setText(info.getProjectCompleteness() + "%");
            pbProjectProgress.setVisibility(View.VISIBLE);
            tvProjectProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_search:
                // Passes the project id and name, the "child" search type and the header data, so
                // the filter page searches within the same project and can carry the header
                // forward.
                Intent intent = new Intent(this, ProjectFilterActivity.class);
                intent.putExtra("projectId", searchInfo.getProjectId());
                intent.putExtra("projectName", searchInfo.getProjectName());
                intent.putExtra("searchType", "child");
                intent.putExtra("projectInfo", projectInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * loadMore true appends the page and raises the page number or, when it is empty, toasts.
     * false replaces the list, or shows the empty layout when there are no items.
     */
    @Override
    public void showList(List<SubProjectItem> items, boolean loadMore) {
        if (loadMore) {
            // On the append path the list stays visible even when the page is empty, so rows
            // already shown remain.
            rvSubProject.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            if (items == null || items.size() == 0) {
                showToast("无更多数据");
            } else {
                searchInfo.setPageNumber(searchInfo.getPageNumber() + 1);
                // addData appends into the list given to setData by the last replace, so the
                // adapter keeps one growing list.
                adapter.addData(items);
                adapter.notifyDataSetChanged();
            }
            rvSubProject.loadMoreComplete();
        } else {
            // An empty replace hides the list and shows the empty layout, but the adapter keeps
            // its old rows.
            if (items == null || items.size() == 0) {
                rvSubProject.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                rvSubProject.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
                adapter.setData(items);
                // Needed because setData does not notify the adapter.
                adapter.notifyDataSetChanged();
            }
            rvSubProject.refreshComplete();
        }
    }

    @Override
    public void finishLoad() {
        // Both indicators are stopped because the request that ended may have been either kind; on
        // success showList has already stopped the matching one.
        rvSubProject.refreshComplete();
        rvSubProject.loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_project_result;
    }
}
