/*
 * Hosts two approval lists, pending and handled, in a ViewPager driven by a TabLayout, plus a
 * filter popup opened from the toolbar. initView binds the views. initData then builds the pages,
 * links the tabs to the pager, narrows each tab by reflection, creates the popup and asks
 * ApprovalPresenter for filter options with state "on". The presenter answers through showFilter,
 * which fills the popup. Tapping the filter text fades in a mask view and shows the popup.
 * Committing a choice opens FormFilterActivity with the selected sets, and closing the popup fades
 * the mask out.
 */
package com.zalnonex.oemp.approve.receive;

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

public class ApprovalActivity extends BaseActivity implements ApprovalView,View.OnClickListener{

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvFilter;
    View viewMask;

    /**
     * Pages in list order: the first entry becomes the first tab and page.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    ApprovalViewPagerAdapter adapter;
    FilterPopup popup;

    ApprovalPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ApprovalPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体黑色,只对Android6.0以上版本有效
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("我处理的");
        tabLayout = (TabLayout) findViewById(R.id.tl_approval_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_approval_pager);
        tvFilter = (TextView) findViewById(R.id.tv_toolbar_form_filter);
        viewMask = findViewById(R.id.view_mask);
    }

    @Override
    protected void initData() {
        tvFilter.setOnClickListener(this);

        fragments.add(new ApprovalTodoFragment());
        fragments.add(new ApprovalDoneFragment());

        adapter = new ApprovalViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Must run after setupWithViewPager, because that call creates the tab views. On an empty
        // strip the loop in setUpIndicatorWidth finds no children and changes nothing.
        setUpIndicatorWidth(tabLayout,60,60);

        // The popup is created before getFilter below, so showFilter finds a non-null popup when
        // the filter answer arrives.
        popup = new FilterPopup(this, new FilterPopup.OnPickListener() {
            @Override
            public void onCommit(Set<String> statusSet, Set<String> typeSet, Set<String> handlerSet) {
                // putStringArrayListExtra takes an ArrayList, so each Set is copied into one, in
                // the set's iteration order. The state "on" matches the state passed to getFilter.
                Intent intent = new Intent(ApprovalActivity.this,FormFilterActivity.class);
                intent.putStringArrayListExtra("status", new ArrayList<String>(statusSet));
                intent.putStringArrayListExtra("types", new ArrayList<String>(typeSet));
                intent.putStringArrayListExtra("isHandler", new ArrayList<String>(handlerSet));
                intent.putExtra("state", "on");
                intent.putExtra("title", "我处理的");
                ApprovalActivity.this.startActivity(intent);
            }});

        presenter.getFilter("on");
    }

    @Override
    public void showFilter(FormFilter formFilter) {
        popup.setFilter(formFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_toolbar_form_filter:
                // The mask starts fading in before the popup is shown anchored to the toolbar
                // view.
                showMask(true);
                popup.showPopupWindow(R.id.toolbar);

                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }

                    // Fades the mask out as the popup starts closing. It returns the base class's
                    // answer, so whether the dismissal goes ahead is unchanged.
                    @Override
                    public boolean onBeforeDismiss() {
                        showMask(false);
                        return super.onBeforeDismiss();
                    }
                });
                break;

            default:
                break;
        }
    }

    private void showMask(boolean show){
        // show=true animates alpha from 0 to 1 (fade in), and show=false from 1 to 0 (fade out).
        // setFillAfter keeps the final alpha after the 250 ms run instead of letting it snap back.
        AlphaAnimation alphaAnimation = new AlphaAnimation(show?0:1,!show?0:1);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(250);

        viewMask.startAnimation(alphaAnimation);
        viewMask.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * 利用反射设置 TabLayout中指示器的宽度,marginStart,marginEnd
     * @param tabLayout 继承于TabLayout的 tabLayout
     */
    private void setUpIndicatorWidth(TabLayout tabLayout,int marginStart,int marginEnd) {
        // getDeclaredField searches only fields declared by the runtime class itself, not its
        // superclasses. If "mTabStrip" is not found, the exception is printed, tabStrip stays null
        // and the method returns at the null check below without touching the tabs.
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
                // The field holds the LinearLayout whose children are the individual tab views.
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (layout == null) return;

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Padding is cleared so that only the margins set below decide each tab's inset.
                child.setPadding(0, 0, 0, 0);

                // Width 0 with weight 1 splits the strip equally among the tabs, and the start and
                // end margins then shrink each tab. With two tabs and 60/60 dp, each tab gets half
                // the strip minus 120 dp, converted through DisplayUtils.dp2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);//1是权重
                params.setMarginStart(DisplayUtils.dp2px(this,marginStart));
                params.setMarginEnd(DisplayUtils.dp2px(this,marginEnd));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
