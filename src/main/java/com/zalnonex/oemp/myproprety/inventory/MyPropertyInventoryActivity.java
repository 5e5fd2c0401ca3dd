/*
 * Shows the user's asset inventories as two tabs, each backed by a fragment in a ViewPager, with
 * custom tab views that carry a title and a count. initView binds the views and registers with
 * EventBus. initData builds the fragments, the adapter and the tab views, and tab selection
 * recolours those views through setStatus. Counts arrive as CheckNumberChangedEvent and go into
 * the tab at the event's index, an AgentStateChangeEvent with state "myPropertyList" closes the
 * screen, and onDestroy undoes the binding and the registration.
 */
package com.zalnonex.oemp.myproprety.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.property.check.list.CheckNumberChangedEvent;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPropertyInventoryActivity extends BaseActivity {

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
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Tab order follows this list, with index 0 the going fragment and index 1 the finished one;
     * checkNumChangeEvent looks tabs up by position in this same order.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    TitleViewPagerAdapter adapter;
    Unbinder bind;

    String type;
    String name;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_my_inenvtory;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        // Registration lets the sticky count events and the close event reach this activity;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar look; LAYOUT_FULLSCREEN lets the content draw beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");

        tvTitlePropertyCheckList.setText("资产盘点");
        fragments.add(new MyPropertyGoingFragment());
        fragments.add(new MyPropertyFinishFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPropertyCheckList.setAdapter(adapter);
        tlPropertyCheckList.setupWithViewPager(vpPropertyCheckList);
        // This must run after setupWithViewPager because it resizes the tab views that call
        // creates: each gets zero padding, equal weight and 20dp start and end margins.
        setUpIndicatorWidth(tlPropertyCheckList, 20, 20);
        List<String> ttitls = new ArrayList<>();
        ttitls.add("进行中");
        ttitls.add("已结束");
        // The loop indexes ttitls by tab position, so it expects no more tabs than titles. Each
        // tab gets a custom view with its title and a count of "0", which checkNumChangeEvent
        // later replaces.
        for (int i = 0; i < tlPropertyCheckList.getTabCount(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.item_tab_property_list, null);
            ((TextView) tab.findViewById(R.id.tv_title_property_tab)).setText(ttitls.get(i));
            ((TextView) tab.findViewById(R.id.tv_number_property_tab)).setText("0");
            tlPropertyCheckList.getTabAt(i).setCustomView(tab);
        }
        ((TextView) tlPropertyCheckList.getTabAt(0).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#4070DD"));
        ((TextView) tlPropertyCheckList.getTabAt(0).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#4070DD"));
        ((TextView) tlPropertyCheckList.getTabAt(0).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_weak_blue10);
        ((TextView) tlPropertyCheckList.getTabAt(1).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
        ((TextView) tlPropertyCheckList.getTabAt(1).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
        ((TextView) tlPropertyCheckList.getTabAt(1).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_solid_gray15);
        // The styling above marks tab 0 as selected and tab 1 as unselected. After that, selecting
        // or reselecting any tab calls setStatus, and unselection needs no handler because
        // setStatus restyles every tab.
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
                setStatus(tab);
            }
        });
    }

    /**
     * Restyles every tab: the tab at tab's position gets the selected text colour and count
     * background, and all others get the unselected ones, so the previous selection is reset in
     * the same pass.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tlPropertyCheckList.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#4070DD"));
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#4070DD"));
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_weak_blue10);
            } else {
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
                ((TextView) tlPropertyCheckList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_solid_gray15);
            }
        }
    }

    /**
     * Reaches TabLayout's private mTabStrip field by reflection to change each tab view's layout.
     * If the field is absent, the exception is printed and tabStrip stays null, so nothing
     * changes. start and end are in dp and are converted with DisplayUtils.dp2px.
     */
    private void setUpIndicatorWidth(final TabLayout tabLayout, int start, int end) {

        Class<?> tabLayoutClass = tabLayout.getClass();

        Field tabStrip = null;

        try {

            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        }

        LinearLayout mTabStrip = null;

        try {
            if (tabStrip != null) {

                mTabStrip = (LinearLayout) tabStrip.get(tabLayout);

            }

            if (mTabStrip != null) {
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {

                    View tabView = mTabStrip.getChildAt(i);


                    tabView.setPadding(0, 0, 0, 0);

                    // Width 0 with weight 1 splits the strip's width equally among the tabs, and
                    // the margins then inset each tab view by start and end.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                            0,

                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1);
                    params.setMarginStart(DisplayUtils.dp2px(this, start));
                    params.setMarginEnd(DisplayUtils.dp2px(this, end));
                    tabView.setLayoutParams(params);

                    tabView.invalidate();

                }
            }

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses initView: unbind nulls the bound views and clears the back button's listener,
        // and unregister stops EventBus deliveries.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_property_check_list})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back_property_check_list:
                finish();
                break;
        }
    }

    /**
     * Because the subscription is sticky, a count posted before registration is still delivered.
     * The event's index picks the tab and its number replaces the count text; for example, index 1
     * with number 5 shows "5" on the second tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void checkNumChangeEvent(CheckNumberChangedEvent event) {
        int index = event.getIndex();
        ((TextView) tlPropertyCheckList.getTabAt(index).getCustomView().findViewById(R.id.tv_number_property_tab)).setText(String.valueOf(event.getNumber()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentStateChangeEvent(AgentStateChangeEvent event) {
        // Any other state is ignored.
        if ("myPropertyList".equals(event.getState())) {
            finish();
        }
    }
}
