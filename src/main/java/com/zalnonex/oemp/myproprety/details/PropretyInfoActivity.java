/*
 * Hosts a two-page pager of property details and property log, under a status bar drawn over the
 * layout. initView reads the property ids from the launching intent and finds the pager, and
 * initData then fills it. initData needs the pager that initView found, so initView must run
 * first. The screen has no presenter.
 */
package com.zalnonex.oemp.myproprety.details;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.myproprety.log.PropretyLogFragment;

import java.util.ArrayList;
import java.util.List;

public class PropretyInfoActivity extends BaseActivity {

    private String id;
    private String proid;
    private ViewPager viewById;
    List<BaseTitleFragment> fragments = new ArrayList<>();
    TitleViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myproperty_info;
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
        initStatusBar();
        // Light status-bar icons are a flag added in API 23, so both flags are set only from that
        // level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        // Both extras come from the launching intent and stay null if it lacks them.
        id = intent.getStringExtra("propertyId");
        proid = intent.getStringExtra("proId");
        viewById = (ViewPager) findViewById(R.id.vp_approve_info);
    }

    @Override
    protected void initData() {
        fragments.add(new PropretyDetailsFragment());
        fragments.add(new PropretyLogFragment());
        // Page order follows the list: details first, then log.
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewById.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so swiping between them does not recreate either.
        viewById.setOffscreenPageLimit(2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
