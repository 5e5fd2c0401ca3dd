/*
 * Hosts a two-page pager holding the property details fragment and the log fragment, built through
 * TitleViewPagerAdapter. initData uses the pager that initView looks up, so initView must run
 * first. The activity also turns camera results for request code 200 into a CheckImagesEvent
 * posted on the default EventBus, so subscribers receive the captured picture paths.
 */
package com.zalnonex.oemp.property.detail;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.property.detail.detail.CheckImagesEvent;
import com.zalnonex.oemp.property.detail.detail.PropertyDetailsFragment;
import com.zalnonex.oemp.property.detail.log.PropretyLogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PropertyDetailActivity extends BaseActivity {

    List<BaseTitleFragment> fragments=new ArrayList<>();
    TitleViewPagerAdapter adapter;
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists only from API 23 on. LAYOUT_FULLSCREEN lets the content
        // draw beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体图标
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        vp=findViewById(R.id.vp_property_detail);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        fragments.add(new PropertyDetailsFragment());
        fragments.add(new PropretyLogFragment());
        adapter=new TitleViewPagerAdapter(getSupportFragmentManager(),fragments);
        vp.setAdapter(adapter);
        // Keeps both pages alive while switching tabs, so neither fragment is torn down and
        // rebuilt.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 matches the request that CheckImageAdapter's add cell starts. Every other
        // result goes to super, which passes it on to fragments.
        if (requestCode == 200 && resultCode == RESULT_OK){
            // The captured picture paths come back under the "cameraPicList" key.
            ArrayList<String> pictures = data.getExtras().getStringArrayList("cameraPicList");
            CheckImagesEvent checkImagesEvent = new CheckImagesEvent();
            checkImagesEvent.setCameraPicList(pictures);
            EventBus.getDefault().post(checkImagesEvent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
