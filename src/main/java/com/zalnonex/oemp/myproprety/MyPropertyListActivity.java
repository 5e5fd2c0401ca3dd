/*
 * Shows a two-tab asset screen in which a TabLayout over a ViewPager switches between an
 * appointment list fragment and a borrow list fragment. initView binds the views, subscribes to
 * the default EventBus and sets the title. initData must run after it because it uses those bound
 * views to build the pager, the custom tab views and the selection listener. setStatus repaints
 * the tab colours, and numChangeEvent writes the counts that arrive as PropertyNumberChangedEvent
 * into the matching tab's number view. onDestroy undoes the binding and the subscription, and
 * onViewClicked handles the back and search icons.
 */
package com.zalnonex.oemp.myproprety;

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
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.myproprety.screen.MyPropertyListScreenActivity;
import com.zalnonex.oemp.property.BaseTabFragment;
import com.zalnonex.oemp.property.BaseViewPagerAdapter;
import com.zalnonex.oemp.property.PropertyNumberChangedEvent;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPropertyListActivity extends BaseActivity {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_property_list)
    ImageView ivBackPropertyList;
    @BindView(R.id.tv_title_property_list)
    TextView tvTitlePropertyList;
    @BindView(R.id.iv_search_property_list)
    ImageView ivSearchPropertyList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tl_myproperty_list)
    TabLayout tlPropertyList;
    @BindView(R.id.vp_property_list)
    ViewPager vpPropertyList;
    @BindView(R.id.ll_property_list)
    LinearLayout llPropertyList;

    FormToolbarMorePopup toolbarMorePopup;
    BaseViewPagerAdapter adapter;
    /**
     * List order is page order: index 0 is the appointment list and index 1 the borrow list. The
     * titles in initData and the index carried by PropertyNumberChangedEvent follow these same
     * positions.
     */
    List<BaseTabFragment> fragments = new ArrayList<>();
    /**
     * Kept from ButterKnife.bind so that onDestroy can clear the view bindings.
     */
    private Unbinder bind;
    private EventBus bus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myproperty_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, so this returns null and initPresenter does nothing.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // This must come first, because the @BindView fields stay null until this call and both
        // initView and initData read them.
        bind = ButterKnife.bind(this);
        bus = EventBus.getDefault();
        // Registration lets numChangeEvent receive counts, and it is paired with unregister in
        // onDestroy.
        bus.register(this);
        initStatusBar();
        //设置 状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar and LIGHT_STATUS_BAR
            // makes its icons dark. The light flag exists only from API 23 (M), hence the version
            // check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvTitlePropertyList.setText("我的资产");
    }

    @Override
    protected void initData() {
        fragments.add(new AppointmentListFragment());
        fragments.add(new BorrowListFragment());
        adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPropertyList.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        vpPropertyList.setOffscreenPageLimit(2);
        // setupWithViewPager makes one tab per adapter page, so the loop below runs over those
        // tabs and titles needs an entry for each.
        tlPropertyList.setupWithViewPager(vpPropertyList);
        // Passes 57 for both margins, and setUpIndicatorWidth converts each one with
        // DisplayUtils.dp2px before applying it.
        setUpIndicatorWidth(tlPropertyList, 57, 57);
        List<String> titles = new ArrayList<>();
        titles.add("领用");
        titles.add("借用");
        for (int i = 0; i < tlPropertyList.getTabCount(); i++) {
            // Each tab gets its own inflated view, which must contain both tv_title_property_tab
            // and tv_number_property_tab, because the casts in setStatus and numChangeEvent look
            // up those ids.
            View customView = LayoutInflater.from(this).inflate(R.layout.item_tab_property_list, null);
            TextView tabTitle = customView.findViewById(R.id.tv_title_property_tab);
            tabTitle.setText(titles.get(i));
            tlPropertyList.getTabAt(i).setCustomView(customView);
        }
        ((TextView) tlPropertyList.getTabAt(0).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#4070DD"));
        ((TextView) tlPropertyList.getTabAt(0).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#4070DD"));
        ((TextView) tlPropertyList.getTabAt(0).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_weak_blue10); 

        ((TextView) tlPropertyList.getTabAt(1).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
        ((TextView) tlPropertyList.getTabAt(1).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
        ((TextView) tlPropertyList.getTabAt(1).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_solid_gray15);


        // The colours set just above paint tab 0 as selected to start with. After that this
        // listener repaints on every selection or reselection. onTabUnselected can stay empty
        // because setStatus recolours every tab, including the one losing focus.
        tlPropertyList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Walks every tab and compares its index with the chosen tab's position. The match gets a blue
     * title, count and count background, and all others get gray. For example, selecting position
     * 1 turns tab 1 blue and tab 0 gray.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tlPropertyList.getTabCount(); i++) {
            if (i == tab.getPosition()) {//选中的设置颜色
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#4070DD"));
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#4070DD"));
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_weak_blue10);

            } else {
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_title_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setTextColor(Color.parseColor("#BBBBBB"));
                ((TextView) tlPropertyList.getTabAt(i).getCustomView().findViewById(R.id.tv_number_property_tab)).setBackgroundResource(R.drawable.shape_common_solid_gray15);
            }
        }
    }

    /**
     * 通过反射实现修改tablayout中的indicator的宽度
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int left, int right) {
        // Reads the private field mTabStrip by reflection. getDeclaredField searches only the
        // exact runtime class, so if the field is absent the exception is printed and the method
        // returns without changing anything.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStripField = null;
        try {
            tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            if (tabStripField != null) {
                llTab = (LinearLayout) tabStripField.get(tabLayout);
            }
            if (null == llTab) {
                return;
            }

            // Each child of the strip is one tab view. Its padding is cleared, and it gets zero
            // width with weight 1, so all tabs share the width equally, each inset by the
            // converted start and end margins.
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(this, left));
                params.setMarginEnd(DisplayUtils.dp2px(this, right));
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
        // Releases the view bindings and the bus subscription taken in initView. Without
        // unregister, the bus would keep a reference to the destroyed activity.
        bind.unbind();
        bus.unregister(this);
    }

    @OnClick({R.id.iv_back_property_list, R.id.iv_search_property_list})
    public void onViewClicked(View view) {
        // Back closes this screen, and search opens MyPropertyListScreenActivity.
        switch (view.getId()) {
            case R.id.iv_back_property_list:
                finish();
                break;
            case R.id.iv_search_property_list:
                startActivity(new Intent(this, MyPropertyListScreenActivity.class));
                break;
        }
    }


    /**
     * As a sticky subscriber, this also receives the latest event of this type posted before
     * registration. MAIN delivers on the UI thread so that tab views can be changed. The event's
     * index must be a tab position, 0 or 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void numChangeEvent(PropertyNumberChangedEvent event) {
        int index = event.getIndex();
        ((TextView) tlPropertyList.getTabAt(index).getCustomView().findViewById(R.id.tv_number_property_tab)).setText(String.valueOf(event.getNumber()));
        //修改后，移除sticky事件，不然下次进来还是这个值
        PropertyNumberChangedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PropertyNumberChangedEvent.class);
        // EventBus keeps only the latest sticky event per class, so removing it here clears the
        // pending count for whichever tab it was for.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    
}
