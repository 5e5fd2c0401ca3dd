/*
 * Shows the paged talent list with a count in the title. initView binds the views and sets up the
 * recycler and its loading listener. initData builds the query with a "全部" state and empty filters
 * and asks the presenter for page 1. getTalentsSuccess either keeps the first reply as the running
 * result or appends a later page's rows to it, then hands it to the adapter. getTalentsFailed
 * steps the page number back. Refresh and load-more both reuse the conBean made in initData.
 */
package com.zalnonex.oemp.hr.talents;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.talents.search.HrTalentsSearchActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才库列表
 */
public class HrTalentsActivity extends BaseActivity implements HrTalentsView {

    @BindView(R.id.iv_back_hr_talents)
    ImageView ivBackHrTalents;
    @BindView(R.id.tv_hr_talents_title)
    TextView tvTitle;
    @BindView(R.id.et_hr_talents_search)
    TextView etSearch;
    @BindView(R.id.rv_hr_talents)
    XRecyclerView rvHrTalents;

    /**
     * The query object is reused for every request. After initData, only its page number changes.
     */
    private HrTalentsConBean conBean;
    /**
     * The last page requested, starting at 1 and copied into conBean before each request.
     */
    private int pageNum;
    private HrTalentsPresenter presenter;
    private HrTalentsAdapter adapter;
    /**
     * Holds the first reply, into whose list later pages are appended. When it is null, the next
     * reply replaces it.
     */
    private HrTalentsGetBean getBean;

    @Override
    protected void initPresenter() {
        presenter = new HrTalentsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_talents;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status-bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initBackground();
    }

    private void initBackground() {
        etSearch.setBackground(new PackageDrawable().setConer(17).setColor(0xfff5f5f5)
                .lock(this).Package());
        initRv();
    }

    private void initRv() {
        // The adapter starts with no data and shows zero rows until the first reply arrives.
        adapter = new HrTalentsAdapter(this, null);
        rvHrTalents.setLayoutManager(new LinearLayoutManager(this));
        rvHrTalents.setAdapter(adapter);
        rvHrTalents.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing getBean makes the next reply replace the list instead of being appended
                // to it.
                pageNum = 1;
                getBean = null;
                conBean.setPageNumber(pageNum);
                presenter.getTalents(conBean);
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded, load-more asks for page 3. If that
                // fails, getTalentsFailed returns pageNum to 2.
                pageNum++;
                conBean.setPageNumber(pageNum);
                presenter.getTalents(conBean);
            }
        });
    }


    @Override
    protected void initData() {
        pageNum = 1;
        conBean = new HrTalentsConBean();
        ArrayList<String> states = new ArrayList<>();
        states.add("全部");
        conBean.setState(states);
        conBean.setBirthdayEnd("");
        conBean.setBirthdayStart("");
        conBean.setGender("");
        conBean.setHighestEducation("");
        conBean.setPageNumber(pageNum);
        conBean.setPositionAppliedId("");
        presenter.getTalents(conBean);
    }

    @OnClick({R.id.iv_back_hr_talents, R.id.et_hr_talents_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_hr_talents:
                finish();
                break;
            case R.id.et_hr_talents_search:
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(HrTalentsActivity.this, etSearch, "search");
                startActivity(new Intent(HrTalentsActivity.this, HrTalentsSearchActivity.class), options.toBundle());
                break;
        }
    }


    @Override
    public void getTalentsSuccess(HrTalentsGetBean getBean) {
        // The title shows the total count from the latest reply, not the number of rows loaded so
        // far.
        tvTitle.setText("人才库 (" + getBean.getData().getCount() + "人)");
        // Both indicators are stopped because one callback serves both refresh and load-more.
        rvHrTalents.refreshComplete();
        rvHrTalents.loadMoreComplete();
        // The first reply is stored as is. Later replies add their rows to its list, so the
        // adapter always receives the whole growing list.
        if (this.getBean == null) {
            this.getBean = getBean;
        } else {
            List<HrTalentsGetBean.DataBean.ListBean> list = getBean.getData().getList();
            this.getBean.getData().getList().addAll(list);
        }
        adapter.notifyDataSetChanged(this.getBean);
    }

    @Override
    public void getTalentsFailed(String error) {
        // Shows the message, stops both indicators and steps back a failed later page.
        showToast(error);
        rvHrTalents.refreshComplete();
        rvHrTalents.loadMoreComplete();
        // The guard keeps the page at 1 when the first load or a refresh fails.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
