/*
 * Shows one project's cost summary: a header with title, priority icon, breadcrumb path and budget
 * bar, above one tab page per cost category. initView binds views and the priority-to-icon table,
 * and initData sends the project id from the intent to the presenter. getCostSuccess fills the
 * header through setBaseDate and builds a fragment for each cost entry. It then binds the real tab
 * bar and its pinned copy to the pager and only then sets the adapter. A scroll listener shows the
 * pinned copy once the real tab bar nears the top of the screen.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectCostOverviewActivity extends BaseActivity implements ProjectCostOverviewView {

    private AppBarLayout ablProjectCost;
    private CardView cvCard;
    private ImageView ivCardTitleIcon;
    private TextView tvCardTitleTitle;
    private ImageView ivTitleIcon;
    private TextView tvTitle;
    private LinearLayout rlDay;
    private TextView tvPercent;
    private TabLayout tl;
    private TabLayout tlFake;
    private ProjectCostViewpager vp;
    private RelativeLayout layoutTitle;
    private RelativeLayout layoutSummary;
    private NestedScrollView svScrollView;
    private TextView tvCost;
    private SeekBar sbPercent;
    private ProjectCostOverviewPresenter presenter;
    private HashMap<String, Integer> imageMap;
    private ArrayList<ProjectCostOverviewFragment> fragments;
    private ArrayList<String> titles;
    private String projectId;
    private View viewStatusBar;
    private Toolbar toolbar;
    private ImageView ivToolbarBack;
    private TextView tvToolbarTitle;

    @Override
    protected void initPresenter() {
        presenter = new ProjectCostOverviewPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        //将状态栏的背景色改成透明色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//布局延伸到状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        viewStatusBar = findViewById(R.id.view_status_bar);                                     //状态栏view
        ablProjectCost = (AppBarLayout) findViewById(R.id.abl_project_cost);                    //外层AppBarLayout
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_project_cost_overview_title);  //标题
        ivTitleIcon = (ImageView) findViewById(R.id.iv_project_cost_overview_title_icon);
        tvTitle = (TextView) findViewById(R.id.tv_project_cost_overview_title);                //标题
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        svScrollView = (NestedScrollView) findViewById(R.id.sv_project_cost_overview_scroll_view);//滚动布局
        layoutSummary = (RelativeLayout) findViewById(R.id.layout_project_cost_overview_summary);//概述
        cvCard = (CardView) findViewById(R.id.cv_project_cost_overview_card);                    //卡片
        ivCardTitleIcon = (ImageView) findViewById(R.id.iv_project_cost_overview_card_title_icon);              //卡片标题图标
        tvCardTitleTitle = (TextView) findViewById(R.id.tv_project_cost_overview_card_title_title);             //卡片标题,上级路径
        rlDay = (LinearLayout) findViewById(R.id.rl_project_cost_overview_day);                //卡片日期
        tvPercent = (TextView) findViewById(R.id.tv_project_cost_overview_percent);            //总预算
        tvCost = (TextView) findViewById(R.id.tv_project_cost_overview_cost);                 //开支
        sbPercent = (SeekBar) findViewById(R.id.sb_project_cost_overview_percent);             //占总预算百分比进度条
        tl = (TabLayout) findViewById(R.id.tl__project_cost_overview);                         //TabLayout
        tlFake = (TabLayout) findViewById(R.id.tl_project_cost_overview_fake);                  //假TabLayout,滚动到顶部时显示
        vp = (ProjectCostViewpager) findViewById(R.id.vp_project_cost_overview);               //项目成本ViewPager

        // Keys are the priority labels compared against projectLevel in setBaseDate.
        imageMap = new HashMap<>();
        imageMap.put("非常紧急", R.mipmap.project_icon_list_priority_one_white);
        imageMap.put("紧急", R.mipmap.project_icon_list_priority_two_white);
        imageMap.put("正常", R.mipmap.project_icon_list_priority_three_white);
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {       //ToolBar点击事件
            @Override
            public void onClick(View view) {
                ProjectCostOverviewActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // initData uses presenter, so initPresenter must already have run; the same id is later
        // handed to every fragment.
        projectId = getIntent().getStringExtra("projectId");
        presenter.getCostOverview(projectId);
    }

    private void initVp() {
        // The adapter reads fragments and titles as they are at call time, so both lists must be
        // filled before initVp runs, as getCostSuccess does.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    @Override
    public void getCostSuccess(ProjectCostOverviewGetBean bean) {
        setBaseDate(bean);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Pages follow the order of the cost list. Each fragment gets the project id and its whole
        // cost entry as a Serializable, and the entry's type becomes its tab label through
        // getPageTitle.
        for (ProjectCostOverviewGetBean.DataBean.CostBean costBean : bean.getData().getCost()) {
            titles.add(costBean.getType());
            ProjectCostOverviewFragment fragment = new ProjectCostOverviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putSerializable("cost", costBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Both tab layouts follow the same pager, so their selection stays in step whichever one
        // is tapped.
        tl.setupWithViewPager(vp);
        tlFake.setupWithViewPager(vp);       //绑定假TabLayout
        initVp();

        svScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold in screen pixels: at density 3, 73dp is 219px, so the pinned copy is
                // shown while the real tab bar's top is at y 219 or above, and hidden otherwise.
                int height = DisplayUtils.dip2px(ProjectCostOverviewActivity.this.getContext(), 73);
                int[] location = new int[2];
                tl.getLocationOnScreen(location);
                if (location[1] <= height) {
                    tlFake.setVisibility(View.VISIBLE);
                } else {
                    tlFake.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setBaseDate(ProjectCostOverviewGetBean bean) {
        tvTitle.setText(bean.getData().getName());
        // The project level must be one of the three keys put in imageMap, since the looked-up
        // Integer is unboxed for setImageResource.
        ivTitleIcon.setImageResource(imageMap.get(bean.getData().getProjectLevel()));
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        // Every segment gets a trailing space; for segments other than the last, that space is
        // drawn as a right-arrow image, so parents A, B, C read as A, arrow, B, arrow, C.
        for (String str : bean.getData().getParent()) {
            ssb.append(str + " ");
            if (!str.equals(bean.getData().getParent().get(bean.getData().getParent().size() - 1))) {
                ssb.setSpan(new ImageSpan(ProjectCostOverviewActivity.this, R.mipmap.atten_icon_arrow_right), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvCardTitleTitle.setText(ssb);
        // A max of 10000 with the percent times 100 keeps two decimals: 45.67 percent becomes
        // progress 4567. The bar is disabled, so it only displays the value.
        sbPercent.setMax(10000);
        sbPercent.setEnabled(false);
        // Going over budget caps the bar at full and switches to the red bar and red cost text;
        // exactly 100 percent still counts as within budget.
        if (bean.getData().getBudgetPercent() > 100) {
            sbPercent.setProgress(10000);
            Drawable dr = getDrawable(R.drawable.seekbar_project_overview_red);
            sbPercent.setProgressDrawable(dr);
            tvCost.setTextColor(0xFFFF5A66);
        } else {
            sbPercent.setProgress((int) (bean.getData().getBudgetPercent() * 100));
            Drawable dr = getDrawable(R.drawable.seekbar_project_overview_orange);
            sbPercent.setProgressDrawable(dr);
            tvCost.setTextColor(0xFF666666);
        }
        // Spending is shown with a yuan suffix, followed by the total budget after a slash.
        tvCost.setText(bean.getData().getConsume() + "元");
        tvPercent.setText("/ " + bean.getData().getBudget() + "元");
    }

    @Override
    public void getCostFaield() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_cost_overview;
    }
}
