package com.zalnonex.oemp.approve.send;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.FilterPopup;
import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.approve.FormFilterActivity;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class ApplyActivity extends BaseActivity implements ApplyView, View.OnClickListener {
    List<BaseTitleFragment> fragments = new ArrayList<>();
    ApplyViewPagerAdapter adapter;

    TabLayout tabLayout;
    ViewPager viewPager;

    TextView tvFilter;
    /**
     * Created in initData before the filter request is sent, so showFilter always has a popup to
     * fill.
     */
    FilterPopup popup;

    /**
     * Dims the screen behind the popup while it is open; showMask toggles it.
     */
    View viewMask;

    ApplyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initPresenter() {
        presenter = new ApplyPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar. Layout-fullscreen lets content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("我发起的");
        tabLayout = findViewById(R.id.tl_apply_tab);
        viewPager = findViewById(R.id.vp_apply_pager);
        tvFilter = findViewById(R.id.tv_toolbar_form_filter);
        viewMask = findViewById(R.id.view_mask);
    }

    @Override
    protected void initData() {
        tvFilter.setOnClickListener(this);

        // Tab titles come from the adapter, which receives the fragments in this order.
        fragments.add(new ApplyDoneFragment());
        fragments.add(new ApplyTodoFragment());
        adapter = new ApplyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        // Gives every tab 60dp of margin on each side, which narrows each tab and its underline.
        setUpIndicatorWidth(tabLayout, 60, 60);

        popup = new FilterPopup(this, new FilterPopup.OnPickListener() {
            @Override
            public void onCommit(Set<String> status, Set<String> types, Set<String> states) {
                Intent intent = new Intent(ApplyActivity.this, FormFilterActivity.class);
                intent.putStringArrayListExtra("status", new ArrayList<>(status));
                intent.putStringArrayListExtra("types", new ArrayList<>(types));
                intent.putExtra("state", "source");
                intent.putExtra("title", "我发起的");
                startActivity(intent);
            }
        });

        // The request is asynchronous. Until showFilter is called, the popup holds no conditions
        // from this request.
        presenter.getFilter("source");
    }

    @Override
    public void showFilter(FormFilter filter) {
        popup.setFilter(filter);
    }

    @Override
    public void onClick(View v) {
        // Only the filter text view registers this activity as its click listener, so this is the
        // only id checked.
        if(v.getId() == R.id.tv_toolbar_form_filter)
        {
            showMask(true);
            popup.showPopupWindow(R.id.toolbar);
            // The mask is hidden in onBeforeDismiss so it starts fading as the popup begins to
            // close. Returning the parent's value keeps the default dismiss behaviour.
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public boolean onBeforeDismiss() {
                    showMask(false);
                    return super.onBeforeDismiss();
                }
            });
        }
    }

    private void showMask(boolean show) {
        // Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 250 ms. setFillAfter
        // keeps the final alpha once the animation ends.
        AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
        animation.setFillAfter(true);
        animation.setDuration(250);
        viewMask.startAnimation(animation);
        // Visibility changes at once and does not wait for the animation to finish.
        viewMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据TabLayout工具类设置下划线(indicator)长度
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        // Uses reflection to read TabLayout's private field "mTabStrip", the LinearLayout that
        // holds the tab views. If the field is not found, the stack trace is printed, tabStrip
        // stays null, and the method returns without changing anything.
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
            if (layout == null) {
                return;
            }
            // Each tab gets zero width and weight 1, so tabs share the space left after margins
            // equally. For example, with two tabs in a strip of width W and 60dp on each side,
            // each tab is (W - 240dp) / 2 wide.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Padding is cleared so the width is set only by the weight and the margins.
                child.setPadding(0, 0, 0, 0);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(this, leftDip));
                params.setMarginEnd(DisplayUtils.dp2px(this, rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
