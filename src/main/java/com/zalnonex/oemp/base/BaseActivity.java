/*
 * Common base for screens that act as a presenter's view. onCreate locks the screen to portrait,
 * sets the layout, then calls initPresenter, attachView, initView and initData in that order, and
 * onDestroy detaches the presenter. It also supplies toasts, two kinds of loading popup, a toolbar
 * title helper and a transparent status bar helper. Subclasses must create their presenter in
 * initPresenter so that getPresenter returns it before attaching.
 */
package com.zalnonex.oemp.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.LoadingPopup;
import com.zalnonex.oemp.view.LoadingSinglePopup;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private LoadingPopup loadingDialog;
    private LoadingSinglePopup loadingSinglePopup;

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract BasePresenter getPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // The presenter is created and attached before initView and initData, so any request
        // started there can already reach this view.
        initPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        initView();
        initData();
    }

    /**
     * The layout must contain tv_toolbar_title and iv_toolbar_back, or the lookups return null
     * before the views are used. The back icon is made visible and closes the activity.
     */
    public void setToolbarTitle(String title) {
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        ImageView backView = findViewById(R.id.iv_toolbar_back);
        titleView.setText(title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy lets the presenter's isViewAttached checks drop
        // callbacks that arrive after this screen is gone.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // The toast is built from the application instance rather than from this activity.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // One popup is created on first use and reused on every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(this);
        }
        loadingDialog.showPopupWindow();
    }

    public void showLoading(boolean isSingle) {
        if (!isSingle) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingPopup(this);
                loadingDialog.showPopupWindow();
            }
        } else {
            // The single variant uses the shared popup returned by LoadingSinglePopup.getInstance
            // instead of this activity's own field.
            LoadingSinglePopup.getInstance(this).showPopupWindow();
        }
    }

    @Override
    public void dismissLoading() {
        // Dismisses both this activity's popup, if one was created, and the shared single popup.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if ((LoadingSinglePopup.getInstance(this).isShowing())) {
            LoadingSinglePopup.getInstance(getContext()).dismiss();
        } else {
            LoadingSinglePopup.getInstance(getContext()).dismiss();
        }
    }

    /**
     * Draws the content under a transparent status bar, then sizes the layout's view_status_bar
     * placeholder to the system status bar height. getIdentifier returns 0 when that dimension is
     * not found, and in that case a fallback of 60 pixels is used. The layout must include
     * view_status_bar.
     */
    public void initStatusBar() {
        // 透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        View statusBarView = findViewById(R.id.view_status_bar);
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = resourceId > 0 ? getApplicationContext().getResources()
                .getDimensionPixelSize(resourceId) : 60;
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
