/*
 * Shows a tabbed screen of HR people lists, one page per job category loaded from the server.
 * initData reads the starting page from the intent and asks HrManageDetailPresenter for the
 * categories. getTitleSuccess then builds one HrPeopleListFragment per category, lays out the tabs
 * and attaches the pager. The adapter field reads fragments and titleBean, so it only works once
 * getTitleSuccess has filled them. Clicks on the back icon and the search field both arrive in
 * onViewClicked.
 */
package com.zalnonex.oemp.hr.detail;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.content.HrPeopleListFragment;
import com.zalnonex.oemp.hr.detail.search.HrManageDetailSearchAcivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.PackageDrawable;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class HrManageDetailActivity extends BaseActivity implements HrManageDetailView {

    @BindView(R.id.iv_back_hrm_detail)
    ImageView ivBack;
    @BindView(R.id.tv_hr_detail_title)
    TextView tvTitle;
    @BindView(R.id.et_hr_detail_search)
    TextView etSearch;
    @BindView(R.id.tbl_hr_manage_detail)
    TabLayout tbl;
    @BindView(R.id.vp_hr_manage_detail)
    ViewPager vp;
    @BindView(R.id.rl_hr_manage_tbl)
    RelativeLayout rlTbl;

    /**
     * Category list from the last successful title request; null until getTitleSuccess runs.
     */
    HrManageDetailTitleBean titleBean;

    /**
     * Index of the page to open first, taken from the "position" intent extra.
     */
    private int position;
    /**
     * One fragment per entry of titleBean.getData(), in the same order, so pager index i matches
     * category i.
     */
    private ArrayList<HrPeopleListFragment> fragments;
    private HrManageDetailPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new HrManageDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // On API 23 and up the content is laid out under the status bar, and the status bar icons
        // are switched to dark so they show on a light background.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to run before etSearch is used on the next line; otherwise the field is
        // still null.
        ButterKnife.bind(this);
        // Gives the search field a rounded background from PackageDrawable, using setConer(17) and
        // the colour 0xFFF5F5F5.
        etSearch.setBackground(new PackageDrawable().setConer(17).setColor(0xFFF5F5F5).lock(this).Package());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_manage_detail;
    }

    @Override
    protected void initData() {
        // Defaults to the first page when the caller passes no "position".
        position = getIntent().getIntExtra("position", 0);
        // presenter is set in initPresenter, so that call has to come first; the result comes back
        // in getTitleSuccess or getTitleFailed.
        presenter.getTitle();
    }

    @Override
    public void getTitleSuccess(HrManageDetailTitleBean titleBean) {
        this.titleBean = titleBean;
        // A new list is built on every success, replacing any earlier fragments.
        fragments = new ArrayList<>();
        for (int i = 0; i < titleBean.getData().size(); i++) {
            HrPeopleListFragment frag = new HrPeopleListFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets the "detail" type, a request bean starting at page 1 for its
            // category id, and the category name as "title".
            bundle.putString("hrType","detail");
            HrManageDetailGetBean bean = new HrManageDetailGetBean();
            bean.setPage(1);
            bean.setJobCategoryId(titleBean.getData().get(i).getId());
            Logger.d(GsonUtils.GsonToString(bean));
            bundle.putSerializable("bean", bean);
            bundle.putString("title", titleBean.getData().get(i).getName());
            frag.setArguments(bundle);
            fragments.add(frag);
        }
        // The fragments must exist before initVp, because setAdapter makes the pager ask the
        // adapter for its items.
        initTbl();
        initVp();
    }

    @Override
    public void getTitleFailed(String msg) {
        showToast(msg);
    }

    private void initTbl() {
        // With exactly one category there is nothing to switch between, so the tab bar is hidden
        // and the category name becomes the screen title.
        if (titleBean.getData().size() == 1) {
            rlTbl.setVisibility(View.GONE);
            tvTitle.setText(titleBean.getData().get(0).getName());
        } else {
            // Two to four categories fit as fixed tabs; any other count, including zero or five
            // and more, uses scrollable tabs. For example, 3 categories give MODE_FIXED and 6 give
            // MODE_SCROLLABLE.
            if (titleBean.getData().size() > 1 && titleBean.getData().size() <= 4) {
                tbl.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tbl.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            for (int i = 0; i < titleBean.getData().size(); i++) {
                tbl.addTab(tbl.newTab()
                        .setText(titleBean.getData().get(i).getName()));
            }
        }
    }

    private void initVp() {
        vp.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        // The tab bar is linked to the pager only when it is shown, so with one category the
        // hidden tabs are never tied to the pager. Once linked, setupWithViewPager rebuilds the
        // tabs from the adapter's getPageTitle.
        if (titleBean.getData().size() > 1) {
            tbl.setupWithViewPager(vp);
        }
        // Opens the page requested by the caller; the pager limits the index to the range of
        // existing pages.
        vp.setCurrentItem(position);
    }

    @OnClick({R.id.iv_back_hrm_detail, R.id.et_hr_detail_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_hrm_detail:
                finish();
                break;
            case R.id.et_hr_detail_search:
                // The search field is passed as a shared element named "search", so the search
                // screen can animate it into place.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(HrManageDetailActivity.this, etSearch, "search");
                startActivity(new Intent(this, HrManageDetailSearchAcivity.class), options.toBundle());
                break;
        }
    }

    /**
     * This adapter is built when the activity object is created, but getItem, getCount and
     * getPageTitle read fragments and titleBean, which only exist after getTitleSuccess.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating a new one, so each page keeps the
            // arguments set in getTitleSuccess.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titleBean.getData().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleBean.getData().get(position).getName();
        }
    };
}
