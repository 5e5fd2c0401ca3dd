/*
 * Shows the asset list as three swipeable tabs, for in stock, checked out and scrapped, each
 * backed by a fragment. Above them sits a toolbar with back, search, warehouse and more buttons,
 * and a floating button starts asset creation. initView binds views, registers on the default
 * EventBus and builds the more popup; initData builds the pager, the tab custom views and their
 * starting colors. Tab counts arrive as PropertyNumberChangedEvent and the chosen warehouse as
 * WarehouseIdObtainedEvent, which is later passed on when opening the warehouse list. onDestroy
 * releases the bindings and the bus registration.
 */
package com.zalnonex.oemp.property;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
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
import com.zalnonex.oemp.property.check.PropertyGroupListActivity;
import com.zalnonex.oemp.property.create.PropertyCreateActivity;
import com.zalnonex.oemp.property.screen.PropertyScreenActivity;
import com.zalnonex.oemp.property.warehouse.PropertyWarehouseListActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 资产列表页面
 */
public class PropertyListActivity extends BaseActivity {
    /**
     * The fields are package-private so the view binder can assign and clear them; all are null
     * after unbind in onDestroy.
     */
    @BindView(R.id.fab_property_list)
    FloatingActionButton fabPropertyList;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_property_list)
    ImageView ivBackPropertyList;
    @BindView(R.id.tv_title_property_list)
    TextView tvTitlePropertyList;
    @BindView(R.id.iv_more_property_list)
    ImageView ivMorePropertyList;
    @BindView(R.id.iv_search_property_list)
    ImageView ivSearchPropertyList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tl_property_list)
    TabLayout tlPropertyList;
    @BindView(R.id.vp_property_list)
    ViewPager vpPropertyList;
    @BindView(R.id.ll_property_list)
    LinearLayout llPropertyList;
    @BindView(R.id.iv_warehouse_property_list)
    ImageView ivWarehousePropertyList;
    Unbinder bind;
    BaseViewPagerAdapter adapter;
    /**
     * List order sets tab positions 0 to 2, and the index in PropertyNumberChangedEvent picks a
     * tab by that position.
     */
    List<BaseTabFragment> fragments = new ArrayList<>();
    private EventBus bus;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Binding must come first, since every later step in initView and initData uses the bound
        // fields.
        bind = ButterKnife.bind(this);
        bus = EventBus.getDefault();
        // Registering delivers any sticky PropertyNumberChangedEvent at once, so numChangeEvent
        // can run inside this call.
        bus.register(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; with LAYOUT_FULLSCREEN, the layout
        // draws under a status bar with dark icons.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitlePropertyList.setText("资产管理");
        // This must run before any click on the more icon, because that click uses
        // toolbarMorePopup.
        initToolbarMore();
    }

    @Override
    protected void initData() {
        fragments.add(new PropertyListFragment());
        fragments.add(new PropertyListOutFragment());
        fragments.add(new PropertyListScrapFragment());
        adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPropertyList.setAdapter(adapter);
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // alive while switching.
        vpPropertyList.setOffscreenPageLimit(3);
        // Creates one tab per adapter page, so the tab views exist before the reflection step and
        // the custom views below.
        tlPropertyList.setupWithViewPager(vpPropertyList);
        setUpIndicatorWidth(tlPropertyList, 18, 18);
        List<String> list = new ArrayList<>();
        list.add("库存");
        list.add("已出库");
        list.add("已报废");
        // The loop is bounded by getTabCount but indexes the three-entry label list, so the
        // adapter must not supply more than three pages. Every count starts at "0" until an event
        // updates it.
        for (int i = 0; i < tlPropertyList.getTabCount(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_tab_property_list, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title_property_tab);
            TextView tvNumber = inflate.findViewById(R.id.tv_number_property_tab);
            tvTitle.setText(list.get(i));
            tvNumber.setText("0");
            Objects.requireNonNull(tlPropertyList.getTabAt(i)).setCustomView(inflate);
        }
        {
            // This start state matches what setStatus gives for tab 0: the first tab is blue with
            // a weak-blue count background and the others are gray. setStatus runs only on
            // selection events, so the start state is set here by hand.
            TextView tvTitle = Objects.requireNonNull(tlPropertyList.getTabAt(0)).getCustomView().findViewById(R.id.tv_title_property_tab);
            TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(0)).getCustomView().findViewById(R.id.tv_number_property_tab);
            tvTitle.setTextColor(Color.parseColor("#4070DD"));
            tvNumber.setTextColor(Color.parseColor("#4070DD"));
            tvNumber.setBackgroundResource(R.drawable.shape_common_weak_blue10);
        }
        {
            TextView tvTitle = Objects.requireNonNull(tlPropertyList.getTabAt(1)).getCustomView().findViewById(R.id.tv_title_property_tab);
            TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(1)).getCustomView().findViewById(R.id.tv_number_property_tab);
            tvTitle.setTextColor(Color.parseColor("#BBBBBB"));
            tvNumber.setTextColor(Color.parseColor("#BBBBBB"));
            tvNumber.setBackgroundResource(R.drawable.shape_common_solid_gray15);
        }
        {
            TextView tvTitle = Objects.requireNonNull(tlPropertyList.getTabAt(2)).getCustomView().findViewById(R.id.tv_title_property_tab);
            TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(2)).getCustomView().findViewById(R.id.tv_number_property_tab);
            tvTitle.setTextColor(Color.parseColor("#BBBBBB"));
            tvNumber.setTextColor(Color.parseColor("#BBBBBB"));
            tvNumber.setBackgroundResource(R.drawable.shape_common_solid_gray15);
        }
        tlPropertyList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
            }

            // Left empty because setStatus repaints every tab on select, including the one just
            // unselected.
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
     * Recolors every tab from scratch: the tab at the given position turns blue and all others
     * gray. For example, selecting tab 2 makes it blue and tabs 0 and 1 gray, whatever their state
     * was before. Each tab needs the custom view from initData, or getCustomView yields null and
     * the lookup throws.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < tlPropertyList.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                {
                    TextView tvTitle = Objects.requireNonNull(tlPropertyList.getTabAt(i)).getCustomView().findViewById(R.id.tv_title_property_tab);
                    TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(i)).getCustomView().findViewById(R.id.tv_number_property_tab);
                    tvTitle.setTextColor(Color.parseColor("#4070DD"));
                    tvNumber.setTextColor(Color.parseColor("#4070DD"));
                    tvNumber.setBackgroundResource(R.drawable.shape_common_weak_blue10);
                }
            } else {
                {
                    TextView tvTitle = Objects.requireNonNull(tlPropertyList.getTabAt(i)).getCustomView().findViewById(R.id.tv_title_property_tab);
                    TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(i)).getCustomView().findViewById(R.id.tv_number_property_tab);
                    tvTitle.setTextColor(Color.parseColor("#BBBBBB"));
                    tvNumber.setTextColor(Color.parseColor("#BBBBBB"));
                    tvNumber.setBackgroundResource(R.drawable.shape_common_solid_gray15);
                }
            }
        }
    }

    // 通过反射取得 TabLayout 内部的 mTabStrip，给每个 tab 设置左右间距
    private void setUpIndicatorWidth(TabLayout tabLayout, int start, int end) {
        // getDeclaredField sees only fields declared on the runtime class itself. A TabLayout
        // subclass, or a library without mTabStrip, leads to a printed NoSuchFieldException and no
        // change.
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
            // Returns without changes when the field was not found or holds null.
            if (layout == null) return;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Clears the tab view's own padding so only the margins space the tabs apart.
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip, and the
                // margins then inset it. For example, the 18 and 18 passed from initData are dp
                // values that dp2px turns into pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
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
        // Unbinding nulls all bound fields, so nothing after this may touch them.
        super.onDestroy();
        bind.unbind();
        // Matches the register call in initView; after this the activity receives no further
        // events.
        bus.unregister(this);
    }

    /**
     * The view binder's click listeners call this method for each of these ids.
     */
    @OnClick({R.id.fab_property_list, R.id.iv_back_property_list, R.id.iv_more_property_list, R.id.iv_search_property_list, R.id.iv_warehouse_property_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_property_list:
                startActivity(new Intent(this, PropertyCreateActivity.class));
                break;
            case R.id.iv_back_property_list:
                finish();
                break;
            case R.id.iv_more_property_list:
                // toolbarMorePopup is created by initToolbarMore, which initView calls.
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.iv_search_property_list:
                startActivity(new Intent(this, PropertyScreenActivity.class));
                break;
            case R.id.iv_warehouse_property_list:
                Intent intent = new Intent(this, PropertyWarehouseListActivity.class);
                // This is an empty string until a WarehouseIdObtainedEvent arrives; after that it
                // is the last id received.
                intent.putExtra("chooseId", warehouseId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    FormToolbarMorePopup toolbarMorePopup;

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // Adds one item whose click opens the asset check group list.
        toolbarMorePopup.addCustomItem("资产盘点", "#4C88FF", "asset_icon_more_check", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PropertyListActivity.this, PropertyGroupListActivity.class));
            }
        });
    }

    /**
     * Sticky, so on register the latest posted event of this type arrives at once, followed by
     * each new post. It runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void numChangeEvent(PropertyNumberChangedEvent event) {
        int index = event.getIndex();

        // The index must name an existing tab, since getTabAt returns null otherwise and
        // requireNonNull throws. A tab without a custom view is skipped. For example, index 1 with
        // number 5 sets the second tab's count to "5".
        if (Objects.requireNonNull(tlPropertyList.getTabAt(index)).getCustomView() == null) return;

        TextView tvNumber = Objects.requireNonNull(tlPropertyList.getTabAt(index)).getCustomView().findViewById(R.id.tv_number_property_tab);
        tvNumber.setText(String.valueOf(event.getNumber()));
    }

    private String warehouseId = "";

    /**
     * Not sticky, so only ids posted after registration arrive; each new id overwrites the
     * previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWarehouseId(WarehouseIdObtainedEvent event) {
        warehouseId = event.getWarehouseId();
    }
}
