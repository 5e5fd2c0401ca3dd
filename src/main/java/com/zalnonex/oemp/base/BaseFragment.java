/*
 * Base Fragment that inflates a layout, wires a presenter to itself and implements the BaseView
 * toast and loading calls. onCreateView runs the subclass hooks in a fixed order, and onDestroy
 * detaches the presenter again.
 */
package com.zalnonex.oemp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.LoadingPopup;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected View mRootView;
    protected Context mContext;
    private LoadingPopup loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // initPresenter must create the presenter before getPresenter is read, and attachView runs
        // before initView and initData so both can make presenter calls with the view attached.
        initPresenter();
        if (null != getPresenter())
            getPresenter().attachView(this);
        initView(mRootView);
        initData();
        return mRootView;
    }

    /**
     * Works only after onCreateView has set mRootView and only if the layout contains
     * tv_tab_toolbar_title.
     */
    public void setToolbarTitle(String str){
        TextView textView = (TextView) mRootView.findViewById(R.id.tv_tab_toolbar_title);
        textView.setText(str);
    }

    @Override
    public void onDestroy() {
        if (null != getPresenter())
            getPresenter().detachView();
        super.onDestroy();
    }

    /**
     * Throws a RuntimeException with no message when the fragment has no activity.
     */
    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new RuntimeException();
        }
    }

    protected abstract int getContentViewId();

    protected abstract BasePresenter getPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initPresenter();

    @Override
    public void showToast(String str) {
        checkActivityAttached();
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // The popup is made on first use and reused; dismissLoading does nothing if it was never
        // created.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(getActivity());
        }
        loadingDialog.showPopupWindow();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
