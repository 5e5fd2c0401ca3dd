/*
 * Shows a paged list of job levels, lets the user choose one, and returns its name and id to the
 * caller. initView binds the views, and initData sets up the list, sends the first request for
 * page 1 through the presenter and applies any item preselected in the "level" extra. The
 * presenter answers through showJobLevel, which replaces the list for page 1 and appends
 * otherwise, and through showDone, which ends the refresh and load-more indicators. Refresh,
 * load-more and search all reuse one AskInfo, changing its page or text before each request.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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

import java.util.List;

public class JobLevelActivity extends BaseActivity implements JobLevelView{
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

    /**
     * Set in initView; onDestroy releases the bound views through it.
     */
    Unbinder bind;

    /**
     * Created in initPresenter; getPresenter hands this same instance to the base class.
     */
    JobLevelPresenter jobLevelPresenter;
    JobLevelAdapter levelAdapter;

    /**
     * Last page shown. Refresh and search reset it to 1, load-more asks for the next one, so 1
     * becomes a request for "2", and it advances when that page arrives.
     */
    int page = 1;

    /**
     * Item passed in the "level" extra, or null when none is given.
     */
    JobItemBean chooseItem;
    /**
     * content and contentId are set together, by a row choice or the preselection, and sent back
     * on commit.
     */
    String content;
    String contentId;

    /**
     * One request object for every query, so search text stays in it and later refresh and
     * load-more page through the same filtered results.
     */
    AskInfo info = new AskInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_choose_job;
    }

    @Override
    protected void initPresenter() {
        jobLevelPresenter = new JobLevelPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return jobLevelPresenter;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();

        // The light status-bar flag exists from API 23 (M) onward, so older versions skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvToolbarTitle.setText("选择岗位级别");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound fields after the base class has done its teardown.
        bind.unbind();
    }

    @Override
    protected void initData() {

        xrvMemberJobPerfect.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new JobLevelAdapter(this);
        xrvMemberJobPerfect.setAdapter(levelAdapter);

        xrvMemberJobPerfect.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the presenter treat the reply as a fresh list and replace
                // the rows.
                page = 1;
                info.setPage("1");
                jobLevelPresenter.getJobLevel(info);
            }

            @Override
            public void onLoadMore() {
                // With page 1 this asks for "2"; page only becomes 2 when showJobLevel receives
                // the appended list, so if that load fails, the next load-more asks for "2" again.
                info.setPage((page + 1) + "");
                jobLevelPresenter.getJobLevel(info);
            }
        });

        levelAdapter.setOnItemClickListener(new JobLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JobItemBean bean, int position) {
                content = bean.getName();
                contentId = bean.getId();
                // Only one item can be chosen, so the count and button always show 1 of 1.
                tvCountJobPerfect.setText("1个");
                btnCommitJobPerfect.setText("确定(1/1)");
                btnCommitJobPerfect.setEnabled(true);
            }
        });

        // The adapter reads chooseItem only when binding rows, so rows bound after setChooseItem
        // below still show the preselection. The first query asks for page 1.
        info.setPage("1");
        jobLevelPresenter.getJobLevel(info);


        if (getIntent() == null) return;
        // The extra must hold a JobItemBean, or the cast throws ClassCastException.
        chooseItem = (JobItemBean) getIntent().getSerializableExtra("level");
        // content and contentId start from the preselected item; onItemClick replaces them.
        if (chooseItem != null) {
            content = chooseItem.getName();
            contentId = chooseItem.getId();
            tvCountJobPerfect.setText("1个");
            btnCommitJobPerfect.setEnabled(true);
            btnCommitJobPerfect.setText("确定(1/1)");

            levelAdapter.setChooseItem(chooseItem);
        }
    }

    @Override
    public void showDone() {
        // unbind nulls this field in onDestroy.
        if (xrvMemberJobPerfect != null) {
            // Both are called because this one callback ends either a refresh or a load-more.
            xrvMemberJobPerfect.refreshComplete();
            xrvMemberJobPerfect.loadMoreComplete();
        }
    }

    @Override
    public void showJobLevel(List<JobItemBean> list, boolean isLoadMore) {

        // isLoadMore is true when the request page was not "1".
        if (isLoadMore) {
            page++;
            levelAdapter.addData(list);
        } else {
            levelAdapter.setData(list);
        }
        // Rebinding every row also reapplies the chooseItem match, which checks the chosen row's
        // radio.
        levelAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_commit_job_perfect, R.id.iv_search_job_perfect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_commit_job_perfect:
                // The caller receives the chosen name under "level" and its id under "levelId".
                Intent intent = new Intent();
                intent.putExtra("level", content);
                intent.putExtra("levelId", contentId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_search_job_perfect:
                // Empty text sends "" and clears the filter; other text filters. Both reset the
                // page to 1, so the reply replaces the list.
                String s = etSearchJobPerfect.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    page = 1;
                    info.setPage("1");
                    info.setText("");
                    jobLevelPresenter.getJobLevel(info);
                } else {
                    page = 1;
                    info.setPage("1");
                    info.setText(etSearchJobPerfect.getText().toString());
                    jobLevelPresenter.getJobLevel(info);
                }
                break;
        }
    }



}
