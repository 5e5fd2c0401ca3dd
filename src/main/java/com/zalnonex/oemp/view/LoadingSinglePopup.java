/*
 * Provides one shared loading popup for each calling context. getInstance returns the cached popup
 * while the same context asks again, and builds a new one when the context changes. The popup
 * plays a 36-frame animation, centered and fading in and out. It ignores outside touches and the
 * back key, so only code can dismiss it.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.FrameAnimation;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * 加载动画的Popup，单例。
 */
public class LoadingSinglePopup extends BasePopupWindow {

    /**
     * volatile makes sure the unlocked first check sees a fully built popup once another thread
     * has stored it.
     */
    private static volatile LoadingSinglePopup singlePopup;
    /**
     * A new popup is built when the given context differs from the one the current popup was
     * built with, so the popup always belongs to the calling screen.
     */
    public static LoadingSinglePopup getInstance(Context context) {
        // The context is compared by reference, so any different object replaces the cached popup.
        // The second check inside the lock stops two threads from both building one.
        if (singlePopup == null || singlePopup.ownerContext != context) {
            synchronized (LoadingSinglePopup.class) {
                if (singlePopup == null || singlePopup.ownerContext != context) {
                    singlePopup = new LoadingSinglePopup(context);
                }
            }
        }
        return singlePopup;
    }

    private ImageView ivLoading;

    /**
     * Kept so that getInstance can compare it with the caller's context.
     */
    private Context ownerContext;

    /**
     * Private, so getInstance is the only way to build the popup.
     */
    private LoadingSinglePopup(Context context) {
        super(context);
        ownerContext = context;
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);

        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_loading);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation();
    }

    private void initView() {
        ivLoading = (ImageView) findViewById(R.id.iv_dialog_loading);
    }

    private void initData() {
        FrameAnimation frameAnimation = new FrameAnimation(ivLoading, getRes(), 40, true);
        frameAnimation.setAnimationListener(null);
    }

    private int[] getRes() {
        int[] res = new int[36];
        for (int i = 0; i < res.length; i ++) {
            // Frame names run from gif_loading_00000 to gif_loading_00035; a missing mipmap gives
            // id 0.
            res[i] = BaseApplication.getInstance().getResources().getIdentifier("gif_loading_" +
                    String.format(Locale.CHINA, "%05d", i), "mipmap", "com.zalnonex.oemp");
        }
        return res;
    }

    @Override
    public boolean onBeforeDismiss() {
        // An alpha animation is set on the image before the base class's dismiss check, and that
        // check's result is returned as is.
        ivLoading.setAnimation(getDefaultAlphaAnimation(false));
        return super.onBeforeDismiss();
    }
}
