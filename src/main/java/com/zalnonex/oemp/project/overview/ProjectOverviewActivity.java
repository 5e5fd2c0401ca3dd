/*
 * Hosts the project overview screen: a title bar, a tab strip and a pager holding three list
 * fragments, each created with a different state argument and its own tab title. initView sets up
 * the window, binds views and links the tabs to the pager. initData then builds the fragments and
 * installs the pager adapter, from which the tab titles are taken. The filter icon opens the
 * filter screen with an overview search type, and the back icon finishes the activity.
 */
package com.zalnonex.oemp.project.overview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;
import com.zalnonex.oemp.view.CustomTablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectOverviewActivity extends BaseActivity {

    @BindView(R.id.iv_back_taskdetail)
    ImageView ivBack;
    @BindView(R.id.tv_head_taskdetail)
    TextView tvHead;
    @BindView(R.id.iv_more_meetingsignin)
    ImageView ivMore;
    @BindView(R.id.tb_toolbar)
    Toolbar tb;
    @BindView(R.id.tl_project_overview)
    TabLayout tl;
    @BindView(R.id.vp_project_overview)
    ViewPager vp;

    List<String> titles;
    ProjectOverViewFragment doingFragment;
    ProjectOverViewFragment pauseFragment;
    ProjectOverViewFragment endFragment;
    List<ProjectOverViewFragment> fragmentList;

    @Override
    protected void initView() {
        initStatusBar();

        // The light status bar flag exists from API 23 (M); it draws dark status icons, and
        // LAYOUT_FULLSCREEN lets content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before setText and initTl below, which use the bound fields.
        ButterKnife.bind(this);
        tvHead.setText("项目概览");
        initTl();

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectOverviewActivity.this, ProjectFilterActivity.class);
                intent.putExtra("searchType", "overview");
                startActivity(intent);
            }
        });

    }

    /**
     * Runs before the pager has an adapter; the tab layout picks up the adapter installed later in
     * initVp and builds its tabs from getPageTitle.
     */
    private void initTl() {
        //关联ViewPager
        tl.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {
        initFragment();
        initVp();
    }

    private void initFragment() {
        doingFragment = new ProjectOverViewFragment();
        Bundle bundleingFrag = new Bundle();
        // Each fragment sends this string as the path segment of its request; already also makes
        // that fragment show its loading indicator.
        bundleingFrag.putString("state", "already");
        doingFragment.setArguments(bundleingFrag);
        pauseFragment = new ProjectOverViewFragment();
        Bundle bundlePauseFrag = new Bundle();
        bundlePauseFrag.putString("state", "pause");
        pauseFragment.setArguments(bundlePauseFrag);

        endFragment = new ProjectOverViewFragment();
        Bundle bundleEndFrag = new Bundle();
        bundleEndFrag.putString("state", "finish");
        endFragment.setArguments(bundleEndFrag);

        // Insertion order sets tab order, and titles must line up with fragmentList index for
        // index because the adapter reads both by position.
        fragmentList = new ArrayList<>();
        fragmentList.add(doingFragment);
        fragmentList.add(pauseFragment);
        fragmentList.add(endFragment);

        titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("已暂停");
        titles.add("已结项");



    }

    private void initVp() {

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instance for each tab rather than creating a new one.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        //代码中设置tab之间间隔
        CustomTablayoutUtils.setTabPadding(tl, 20, 20, this);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy fragment views.
        vp.setOffscreenPageLimit(3);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_overview;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter here; each hosted fragment creates its own.
        return null;
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * Called through the click listener that the generated binder puts on the back icon.
     */
    @OnClick(R.id.iv_back_taskdetail)
    public void onViewClicked() {
        finish();
    }
}
