/*
 * Lets the user pick an address either from two tabs, which hold history and collection fragments
 * in a ViewPager, or by searching. Typing and pressing the IME search key, or tapping the search
 * icon, opens AddressSearchActivity with the typed text. When that activity returns OK with data,
 * the chosen names and coordinates are copied into this activity's own intent and handed back to
 * whoever started it, and then this activity closes. initData attaches listeners to views looked
 * up in initView, so initView has to run first.
 */
package com.zalnonex.oemp.carmanage.search;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.receive.ApprovalPresenter;
import com.zalnonex.oemp.approve.receive.ApprovalViewPagerAdapter;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.carmanage.search.fragment.AddressCollectionFragment;
import com.zalnonex.oemp.carmanage.search.fragment.AddressHistoryFragment;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchCarActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    ApprovalViewPagerAdapter adapter;
    ApprovalPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_search;
    }

    /**
     * Tab pages in order: history first, then collection. The pager adapter takes this list as it
     * is built in initData.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();

    @Override
    protected void initPresenter() {
        presenter = new ApprovalPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    ImageView back;
    ImageView ivSearch;
    EditText etSearch;
    View viewMask;

    /**
     * Request code shared by both search launches and checked again in onActivityResult.
     */
    int SEARCH_END_ETSEARCH = 300;

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar. The fullscreen layout flag lets content draw under the bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //适配android M以上版本，实现app在状态栏中为灰色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        tabLayout = (TabLayout) findViewById(R.id.tl_address_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_address_pager);
        viewMask = findViewById(R.id.view_address_mask);
        back = (ImageView) findViewById(R.id.iv_toolbar_back);
        ivSearch = (ImageView) findViewById(R.id.iv_toolbar_search);
        etSearch = (EditText) findViewById(R.id.et_search_search);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepting IME_ACTION_UNSPECIFIED also covers an enter key reported with no
                // specific action.
                if(actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED){
                    // A key event arrives as down and then up. Only the down triggers the launch,
                    // and the up is consumed, so one press opens the search screen once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    //点击搜索键后的操作
                    Intent intent = new Intent(SearchCarActivity.this, AddressSearchActivity.class);
                    intent.putExtra("etSearch",etSearch.getText().toString());
                    startActivityForResult(intent, SEARCH_END_ETSEARCH);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        back.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        fragments.add(new AddressHistoryFragment());
        fragments.add(new AddressCollectionFragment());
        adapter = new ApprovalViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Applied after setupWithViewPager so that the tab views it adjusts already exist. Each
        // side of every tab gets a 60 dp margin.
        setUpIndicatorWidth(tabLayout, 60, 60);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.iv_toolbar_search:
                Intent intent = new Intent(this, AddressSearchActivity.class);
                intent.putExtra("etSearch",etSearch.getText().toString());
                startActivityForResult(intent, SEARCH_END_ETSEARCH);
                break;
            default:
                break;
        }
    }

    private void showMask(boolean isShow) {
        AlphaAnimation anim = new AlphaAnimation(isShow ? 0 : 1, isShow ? 1 : 0);
        anim.setFillAfter(true);
        anim.setDuration(250);
        viewMask.startAnimation(anim);

        viewMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * 反射修改指示器宽度
     */
    @SuppressWarnings("deprecation")
    private void setUpIndicatorWidth(TabLayout tabLayout, int left, int right) {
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
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly among the tabs, and the margins
                // then narrow each tab view inside its share.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and results without data leave this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_END_ETSEARCH) {
                if (data == null) {
                    return;
                }
                // The launching intent is reused as the result, so its original extras travel back
                // too. Missing coordinates come back as 0.
                Intent intent = getIntent();
                intent.putExtra("shortName", data.getStringExtra("shortName"));
                intent.putExtra("fullName", data.getStringExtra("fullName"));
                intent.putExtra("longitude", data.getDoubleExtra("longitude", 0));
                intent.putExtra("latitude", data.getDoubleExtra("latitude", 0));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        finish();
    }
}
