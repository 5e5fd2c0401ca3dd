/*
 * Base activity with the same presenter wiring and BaseView behaviour as BaseFragment, using the
 * activity itself as its context.
 */
package com.zalnonex.oemp.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zalnonex.oemp.view.LoadingPopup;

public abstract class BaseFragmentActivity extends FragmentActivity implements BaseView {

    private LoadingPopup loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // The layout is set first so initView can find its views, and the presenter is created and
        // attached before initView and initData run.
        initPresenter();
        if (null != getPresenter())
            getPresenter().attachView(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate; the approve callbacks check isViewAttached before
        // touching the view.
        if (null != getPresenter())
            getPresenter().detachView();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter getPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initPresenter();

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The popup is built lazily with this activity and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(this);
        }
        loadingDialog.showPopupWindow();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
