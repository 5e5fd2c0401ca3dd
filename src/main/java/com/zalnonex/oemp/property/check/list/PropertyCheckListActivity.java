/*
 * Shows one group's check lists in two pager tabs, the first backed by PropertyCheckGoingFragment
 * and the second by PropertyCheckFinishFragment. Each tab has a custom view with a title and a
 * count. initView binds the views and registers this activity on the default EventBus; onDestroy
 * undoes both. initData reads the group from the launching intent, builds the pager and tabs, and
 * paints the first tab as selected; the tab listener then repaints through setStatus. Count
 * updates arrive as sticky CheckNumberChangedEvent posts that name a tab index. The add row opens
 * one of two create screens, chosen by the type extra.
 */
package com.zalnonex.oemp.property.check.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalnonex.oemp.property.check.create.PropertyCheckCreateActivity;
import com.zalnonex.oemp.property.check.create2.PropertyCheckCreateHouseActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCheckListActivity extends BaseActivity {


    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_property_check_list)
    ImageView ivBackPropertyCheckList;
    @BindView(R.id.tv_title_property_check_list)
    TextView tvTitlePropertyCheckList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tl_property_check_list)
    TabLayout tlPropertyCheckList;
    @BindView(R.id.vp_property_check_list)
    ViewPager vpPropertyCheckList;
    @BindView(R.id.rl_add_property_check_list)
    RelativeLayout rlAddPropertyCheckList;

    String name;
    String groupId;
    /**
     * onViewClicked switches on this value. Any value other than the two cases there makes the add
     * row do nothing, and a null value makes the switch throw NullPointerException.
     */
    String type;//wareHouse  仓库dep  部门
    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    Unbinder bind;
    /**
     * List order fixes tab order: index 0 is the ongoing fragment and index 1 the finished one,
     * and both the title list and event indices follow it.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    TitleViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_check_list;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy. Because the subscriber below is sticky,
        // the last CheckNumberChangedEvent posted before this call is delivered during
        // registration.
        EventBus.getDefault().register(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older devices skip the call.
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra comes back as null; a null name leaves the title empty, and a null type
        // affects onViewClicked.
        groupId = intent.getStringExtra("groupId");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        tvTitlePropertyCheckList.setText(name);
        fragments.add(new PropertyCheckGoingFragment());
        fragments.add(new PropertyCheckFinishFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPropertyCheckList.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below finds two tabs.
        tlPropertyCheckList.setupWithViewPager(vpPropertyCheckList);
        // Applies 40 dp start and end margins to each tab view.
        setUpIndicatorWidth(tlPropertyCheckList, 40, 40);
        // Indexed by tab position, so it needs at least as many entries as there are tabs, or
        // get(i) throws.
        List<String> title = new ArrayList<>();
        title.add("进行中");
        title.add("已结束");
        //动态创建自定义tab
        for (int i = 0; i < tlPropertyCheckList.getTabCount(); i++) {
            // Inflated with no parent, so the tab that receives it sets its layout params.
            View v = LayoutInflater.from(this).inflate(R.layout.item_tab_property_list, null);
            TextView tv = v.findViewById(R.id.tv_title_property_tab);
            tv.setText(title.get(i));
            TextView number = v.findViewById(R.id.tv_number_property_tab);
            // Counts start at zero until a CheckNumberChangedEvent sets the real number.
            number.setText("0");
            tlPropertyCheckList.getTabAt(i).setCustomView(v);
        }
        // The first tab starts selected, and the listener added below does not fire for that, so
        // both tabs are painted by hand here with the same colours and backgrounds setStatus uses.
        TextView v = tlPropertyCheckList.getTabAt(0).getCustomView().findViewById(R.id.tv_title_property_tab);
        v.setTextColor(Color.parseColor("#4070DD"));
        TextView number = tlPropertyCheckList.getTabAt(0).getCustomView().findViewById(R.id.tv_number_property_tab);
        number.setTextColor(Color.parseColor("#4070DD"));
        number.setBackgroundResource(R.drawable.shape_common_weak_blue10);

        TextView vv = tlPropertyCheckList.getTabAt(1).getCustomView().findViewById(R.id.tv_title_property_tab);
        vv.setTextColor(Color.parseColor("#BBBBBB"));
        TextView n = tlPropertyCheckList.getTabAt(1).getCustomView().findViewById(R.id.tv_number_property_tab);
        n.setTextColor(Color.parseColor("#BBBBBB"));
        n.setBackgroundResource(R.drawable.shape_common_solid_gray15);
        // onTabUnselected can stay empty because setStatus repaints every tab, including the one
        // just left.
        tlPropertyCheckList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection repaints too, so the selected look is restored even if something
                // changed it.
                setStatus(tab);
            }
        });

    }

    /**
     * Walks all tabs and paints the tab at the given position blue with the weak-blue badge, and
     * every other tab grey with the grey badge. For example, selecting position 1 makes tab 1 blue
     * and tab 0 grey.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tlPropertyCheckList.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                TextView v = tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab);
                v.setTextColor(Color.parseColor("#4070DD"));
                TextView number = tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab);
                number.setTextColor(Color.parseColor("#4070DD"));
                number.setBackgroundResource(R.drawable.shape_common_weak_blue10);
            } else {
                TextView v = tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab);
                v.setTextColor(Color.parseColor("#BBBBBB"));
                TextView number = tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab);
                number.setTextColor(Color.parseColor("#BBBBBB"));
                number.setBackgroundResource(R.drawable.shape_common_solid_gray15);
            }
        }
    }


    /**
     * Reaches the private mTabStrip field of the TabLayout's runtime class by reflection. Each tab
     * view then gets zero padding, a width of 0 with weight 1 so the tabs share the width equally,
     * and start and end margins converted from dp. If the field is missing, the stack trace is
     * printed and no tab is changed.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int start, int end) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            // A missing field or a null strip leaves the tabs as they were.
            if (layout == null) return;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(this, start));
                params.setMarginEnd(DisplayUtils.dp2px(this, end));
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
        // unbind nulls the bound fields and detaches the click listeners; a second call would
        // throw, so this runs once per activity.
        bind.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Reached through the listeners that the view binder attaches to these two views.
     */
    @OnClick({R.id.iv_back_property_check_list, R.id.rl_add_property_check_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_property_check_list:
                finish();
                break;
            case R.id.rl_add_property_check_list:
                //在此跳转创建进行中盘点
                switch (type) {
                    case "wareHouse":
                        Intent intent = new Intent(this, PropertyCheckCreateHouseActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        break;
                    case "dep":
                        intent = new Intent(this, PropertyCheckCreateActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * MAIN thread mode is needed because the handler edits tab views. sticky lets it receive the
     * last event posted before this activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void checkNumChangeEvent(CheckNumberChangedEvent event) {
        int index = event.getIndex();
        TabLayout.Tab tab = tlPropertyCheckList.getTabAt(index);
        // getTabAt returns null for an index with no tab, for example when the event comes before
        // the pager has created its tabs, or names a position other than 0 or 1; the count is then
        // skipped.
        if (tab == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tv_number_property_tab);
        textView.setText(String.valueOf(event.getNumber()));

    }
}
