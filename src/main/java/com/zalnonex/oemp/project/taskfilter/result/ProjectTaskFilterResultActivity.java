/*
 * Shows the tasks found by a task filter: the filter's condition strings appear as tags above a
 * paged list with pull-to-refresh. initData reads the conditions and a ProjectTaskFilterInfo from
 * the launching Intent, sets up both widgets, and asks the presenter for the first page. The
 * presenter answers through showList, which either swaps between the list and the empty layout or
 * appends a page, and through finishLoad. info is shared by the loading listener and showList, and
 * between them they keep its page number on the last page shown. A tap on the back arrow, on the
 * search text or on any condition tag closes the screen.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProjectTaskFilterResultActivity extends BaseActivity implements ProjectTaskFilterResultView {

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
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    Unbinder bind;
    ProjectTaskFilterResultPresenter resultPresenter;
    ProjectTaskListAdapter listAdapter;
    /**
     * The filter request sent for every page. Its page number is read and changed by both the
     * loading listener and showList.
     */
    ProjectTaskFilterInfo info;

    @Override
    protected void initPresenter() {
        // Created here and handed to BaseActivity through getPresenter.
        resultPresenter = new ProjectTaskFilterResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field; each later use of those fields depends on this call.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light-status-bar flag exists only from API 23 (M) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);   //设置状态栏黑色字体
        }
    }

    @Override
    protected void initData() {

        // The search field only shows a hint; tapping it closes this screen, as onViewClicked
        // shows.
        tvKeyProjectSearchResult.setHint("搜索任务");
        List<String> conditions = getIntent().getStringArrayListExtra("conditions");
        info = (ProjectTaskFilterInfo) getIntent().getSerializableExtra("info");

        flowConditionProjectSearchResult.setAdapter(new TagAdapter<String>(conditions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // Each tag is inflated with attachToRoot false, because the TagFlowLayout adds the
                // returned view itself.
                TextView textView = (TextView) LayoutInflater.from(ProjectTaskFilterResultActivity.this).inflate(R.layout.item_meeting_search_condition, flowConditionProjectSearchResult, false);
                textView.setText(conditions.get(position));
                return textView;
            }
        });

        // Tapping any tag closes the screen; returning true marks the tap as handled.
        flowConditionProjectSearchResult.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                finish();
                return true;
            }
        });


        xrvProjectSearchResult.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ProjectTaskListAdapter(getContext());

        xrvProjectSearchResult.setAdapter(listAdapter);
        xrvProjectSearchResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and because isLoadMore is false, showList
                // replaces the adapter's data instead of appending to it.
                info.setPageNumber(1);
                resultPresenter.getProjectList(info, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the one shown; the body is written as the request is
                // sent, and info keeps the page shown until showList raises it. So if page 3 is
                // empty or fails, the next load-more asks for 3 again.
                info.setPageNumber(info.getPageNumber() + 1);
                resultPresenter.getProjectList(info, true);
                info.setPageNumber(info.getPageNumber() - 1);
            }
        });

        // The first load uses whatever page number the info from the Intent carries, and like a
        // refresh it replaces the list.
        resultPresenter.getProjectList(info, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_key_project_search_result})
    public void onViewClicked(View view) {
        // Both bound click targets do the same thing, so the switch only groups them by id.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_key_project_search_result:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<ProjectTaskFilterResultBean.DataBean> list, boolean isLoadMore) {

        if (isLoadMore) {
            // After a load-more the list stays visible and the empty layout stays hidden even when
            // the page is empty, since the earlier pages are still shown; an empty page only shows
            // a toast.
            xrvProjectSearchResult.loadMoreComplete();
            xrvProjectSearchResult.setVisibility(View.VISIBLE);
            llEmptyProjectSearchResult.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                showToast("无更多数据");
            } else {
                // Only a non-empty page advances the page number. For example, with page 2 shown,
                // load-more asks for page 3 and gets 10 rows, so the page becomes 3 and the next
                // request asks for 4.
                info.setPageNumber(info.getPageNumber() + 1);
                listAdapter.setData(list, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            xrvProjectSearchResult.refreshComplete();
            // On a first load or a refresh, a null or empty result swaps the list for the empty
            // layout and leaves the adapter's old data in place.
            if (list == null || list.size() == 0) {
                xrvProjectSearchResult.setVisibility(View.GONE);
                llEmptyProjectSearchResult.setVisibility(View.VISIBLE);
            } else {
                xrvProjectSearchResult.setVisibility(View.VISIBLE);
                llEmptyProjectSearchResult.setVisibility(View.GONE);
                // With false, setData makes this list object the adapter's backing list instead of
                // copying it.
                listAdapter.setData(list, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    public void finishLoad() {
        xrvProjectSearchResult.refreshComplete();
        xrvProjectSearchResult.loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_search_result;
    }
}
