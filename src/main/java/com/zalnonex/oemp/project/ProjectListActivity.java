/*
 * Hosts the project list screen: a toolbar with back, overview, search and add icons above a tab
 * strip and a pager holding three project list fragments. BaseActivity drives setup through
 * initPresenter, getLayoutId, initView and initData. initView must bind the views before initData
 * uses the pager and tabs. The tab indicator is narrowed through reflection on the TabLayout's
 * internals. Icon clicks are routed by view id to other screens or to finish, and the binding is
 * released in onDestroy.
 */
package com.zalnonex.oemp.project;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterPresenter;
import com.zalnonex.oemp.project.overview.ProjectOverviewActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 项目列表
 */
public class ProjectListActivity extends BaseActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_title_project_list)
    TextView tvTitleProjectList;
    @BindView(R.id.iv_overview_project_list)
    ImageView ivOverviewProjectList;
    @BindView(R.id.iv_add_project_list)
    ImageView ivAddProjectList;
    @BindView(R.id.iv_back_project_list)
    ImageView ivBackProjectList;
    @BindView(R.id.tl_project_list)
    TabLayout tlProjectList;
    @BindView(R.id.vp_project_list)
    ViewPager vpProjectList;
    @BindView(R.id.ll_project_list)
    LinearLayout llProjectList;
    @BindView(R.id.iv_search_project_list)
    ImageView ivSearchProjectList;
    @BindView(R.id.view_mask_project_list)
    View viewMaskProjectList;


    /**
     * Built in initData from fragments, whose order fixes the tab order: going, paused, done.
     */
    TitleViewPagerAdapter adapter;
    List<BaseTitleFragment> fragments = new ArrayList<>();
    /**
     * Holds the binding from initView; it stays null until then, which onDestroy checks.
     */
    Unbinder bind;
    /**
     * Created in initPresenter and handed to BaseActivity through getPresenter; this screen never
     * calls it directly.
     */
    ProjectFilterPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ProjectFilterPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initView() {
        // Must come first, because initStatusBar and the lines below use bound fields that stay
        // null until this call.
        bind = ButterKnife.bind(this);
        initStatusBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the content draw behind the status bar and asks for dark status bar icons. The
            // light status bar flag exists only from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitleProjectList.setText("项目");
    }

    @Override
    protected void initData() {
        fragments.add(new ProjectListGoingFragment());
        fragments.add(new ProjectListPauseFragment());
        fragments.add(new ProjectListDoneFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpProjectList.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive while swiping, so switching
        // tabs does not rebuild the lists.
        vpProjectList.setOffscreenPageLimit(3);
        // Must follow setAdapter so that a tab is created for each pager page; setUpIndicatorWidth
        // below then walks those tab views.
        tlProjectList.setupWithViewPager(vpProjectList);
        //设置下划线的宽度
        setUpIndicatorWidth(tlProjectList, 20, 20);
    }

    /**
     * 反射修改tablayout 指示符宽度
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int startMarginDp, int endMarginDp) {
        // getDeclaredField looks only at the runtime class itself. If the field is not found
        // there, the trace is printed, ll_tab stays null and the method returns with the tabs
        // unchanged.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout ll_tab = null;
        try {
            if (tabStrip != null) {
                ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (ll_tab == null) return;
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                // Padding is cleared so that only the margins set below control the inset of each
                // tab.
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip after margins.
                // For example, with 3 tabs and 20dp on each side, each tab gets (strip width minus
                // 120dp) divided by 3, and the indicator follows that narrower tab.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(this, startMarginDp));
                params.setMarginEnd(DisplayUtils.dp2px(this, endMarginDp));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // Clears the bound fields and click listeners; bind is null if initView never ran.
            bind.unbind();
        }
    }

    @OnClick({R.id.iv_overview_project_list, R.id.iv_add_project_list, R.id.iv_back_project_list, R.id.iv_search_project_list})
    public void onViewClicked(View view) {
        // The four cases match the ids in the @OnClick list; any other id matches no case and
        // nothing happens.
        switch (view.getId()) {
            case R.id.iv_overview_project_list:
                startActivity(new Intent(this, ProjectOverviewActivity.class));
                break;
            case R.id.iv_back_project_list:
                finish();
                break;
            case R.id.iv_search_project_list:
                Intent intent = new Intent(this, ProjectFilterActivity.class);
                intent.putExtra("searchType", "list");
                startActivity(intent);
                //进入搜索条件填写页
                break;

            case R.id.iv_add_project_list:
                startActivity(new Intent(this, AddProjectActivity.class));
                break;
        }
    }
}
