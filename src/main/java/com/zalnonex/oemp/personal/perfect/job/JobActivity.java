/*
 * Shows a paged, searchable list of jobs, lets the user pick one, and returns that pick to the
 * caller. initData builds the list and asks JobPresenter for page 1. Refresh, the keyboard search
 * key and the search icon all restart at page 1, while load-more asks for the next page. The
 * presenter answers through showJobs, which replaces or appends rows, and showDone, which stops
 * the list's spinners. A tapped row or a "job" extra fills job, jobId and category; commit sends
 * them back with RESULT_OK. initData uses both the presenter and bound views, so it needs
 * initPresenter and initView to have run first.
 */
package com.zalnonex.oemp.personal.perfect.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zalnonex.oemp.personal.perfect.AskInfo;
import com.zalnonex.oemp.personal.perfect.joblevel.JobItemBean;
import com.zalnonex.oemp.personal.perfect.joblevel.JobLevelAdapter;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.List;

public class JobActivity extends BaseActivity implements JobView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_search_job_perfect)
    EditText etSearchJobPerfect;
    @BindView(R.id.iv_search_job_perfect)
    ImageView ivSearchJobPerfect;
    @BindView(R.id.layout_search_job_perfect)
    RelativeLayout layoutSearchJobPerfect;
    @BindView(R.id.xrv_member_job_perfect)
    XRecyclerView xrvMemberJobPerfect;
    @BindView(R.id.sv_member_job_perfect)
    NestedScrollView svMemberJobPerfect;
    @BindView(R.id.tv_title_job_perfect)
    TextView tvTitleJobPerfect;
    @BindView(R.id.tv_count_job_perfect)
    TextView tvCountJobPerfect;
    @BindView(R.id.btn_commit_job_perfect)
    Button btnCommitJobPerfect;
    @BindView(R.id.rl_info_bar_job_perfect)
    RelativeLayout rlInfoBarJobPerfect;

    JobPresenter jobPresenter;

    JobLevelAdapter jobAdapter;
    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    Unbinder bind;

    /**
     * Last page shown. Every new query sets it and info's page string back to 1, load-more asks for
     * the next page, and the presenter replaces the list on page "1" and appends on any other page.
     */
    int page = 1;
    /**
     * One request object is reused for every call, so its search text persists: load-more and
     * refresh keep filtering by the last search.
     */
    AskInfo info = new AskInfo();

    /**
     * Job passed in under the "job" extra. It marks the row in the adapter and sets job, jobId and
     * category until a row is tapped.
     */
    JobItemBean chooseItem;
    /**
     * Values placed in the result intent on commit. Each tap or the incoming extra overwrites all
     * three together, so only one job is ever held.
     */
    String job;
    String jobId;
    String category;

    @Override
    protected void initPresenter() {
        jobPresenter = new JobPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return jobPresenter;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every view field is null until this call fills it.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version guard. Older
        // devices skip both flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tvToolbarTitle.setText("选择岗位");
    }

    @Override
    protected void initData() {
        // The first request fetches page 1 with no filter text.
        info.setPage("1");
        info.setText("");
        xrvMemberJobPerfect.setLayoutManager(new LinearLayoutManager(this));
        jobAdapter = new JobLevelAdapter(this);
        xrvMemberJobPerfect.setAdapter(jobAdapter);

        xrvMemberJobPerfect.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 but leaves info's text alone, so a filtered list stays
                // filtered.
                page = 1;
                info.setPage("1");
                jobPresenter.getJobs(info);
            }

            @Override
            public void onLoadMore() {
                // Page 1 requests "2", and the presenter appends that result; page advances in
                // showJobs when it arrives.
                info.setPage((page + 1) + "");
                jobPresenter.getJobs(info);
            }
        });

        jobAdapter.setOnItemClickListener(new JobLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JobItemBean bean, int position) {
                // A new tap replaces the earlier choice rather than adding to it, which is why the
                // count and button labels stay fixed at one of one.
                job = bean.getName();
                jobId = bean.getId();
                category = bean.getCategory();
                tvCountJobPerfect.setText("1个");
                btnCommitJobPerfect.setText("确定(1/1)");
                btnCommitJobPerfect.setEnabled(true);
            }
        });
        jobPresenter.getJobs(info);
        etSearchJobPerfect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(JobActivity.this);
                    page = 1;
                    info.setPage("1");
                    // The box's current text becomes the filter for this query and for later
                    // pages.
                    info.setText(etSearchJobPerfect.getText().toString());
                    jobPresenter.getJobs(info);
                    return true;
                }
                return false;
            }
        });

        if (getIntent() == null)
            return;
        // The extra must be a JobItemBean; any other serializable value under "job" makes this
        // cast throw ClassCastException.
        chooseItem = (JobItemBean) getIntent().getSerializableExtra("job");
        if (chooseItem != null) {
            tvCountJobPerfect.setText("1个");
            btnCommitJobPerfect.setEnabled(true);
            btnCommitJobPerfect.setText("确定(1/1)");
            // The incoming job is handed to the adapter before any row is tapped, and it also
            // fills the fields the commit button returns.
            jobAdapter.setChooseItem(chooseItem);
            job = chooseItem.getName();
            jobId = chooseItem.getId();
            category = chooseItem.getCategory();
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_commit_job_perfect, R.id.iv_search_job_perfect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_commit_job_perfect:
                // The extras carry whatever the last tap or incoming extra set. If neither has
                // happened, all three are null.
                Intent intent = new Intent();
                intent.putExtra("job", job);
                intent.putExtra("id", jobId);
                intent.putExtra("category", category);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_search_job_perfect:
                // An empty box clears the filter and reloads the full list from page 1.
                if (TextUtils.isEmpty(etSearchJobPerfect.getText().toString())) {
                    page = 1;
                    info.setPage("1");
                    info.setText("");
                    jobPresenter.getJobs(info);
                    return;
                }
                page = 1;
                info.setPage("1");
                info.setText(etSearchJobPerfect.getText().toString());
                jobPresenter.getJobs(info);
                break;
        }
    }

    @Override
    public void showJobs(List<JobItemBean> lists, boolean isloadmore) {
        // page advances only when a load-more result arrives. For example, from page 1, load-more
        // sends "2" and a successful reply sets page to 2, so the next load-more sends "3". If the
        // request fails, page stays put and the next load-more asks for the same page again.
        if (isloadmore) {
            page++;
            jobAdapter.addData(lists);
        } else {
            jobAdapter.setData(lists);
        }
        // Called on both paths so the list redraws whether rows were replaced or appended.
        jobAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDone() {
        // onDestroy unbinds the views, which nulls this field.
        if (xrvMemberJobPerfect != null) {
            xrvMemberJobPerfect.refreshComplete();
            xrvMemberJobPerfect.loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every view field, so any presenter callback arriving afterwards must
        // check for null, as showDone does.
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_choose_job;
    }

}
