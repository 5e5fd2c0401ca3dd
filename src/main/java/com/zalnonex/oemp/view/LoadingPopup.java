/*
 * Shows a frame animation in a centered popup that fades in and out and cannot be closed by an
 * outside touch or the back key. The frames are 36 mipmap images looked up by name. Taps on the
 * animation are counted; from the fifth tap on, each tap explodes the image through an
 * ExplosionField attached to the window and then dismisses the popup.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.FrameAnimation;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

import tyrantgit.explosionfield.ExplosionField;

/**
 * 加载动画的Popup。
 */
public class LoadingPopup extends BasePopupWindow{

    private Context context;
    private ImageView ivLoading;

    private ExplosionField explosionField;
    private int jokeCount;

    public LoadingPopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        // Outside taps and back presses are ignored, so only code or the tap count below closes
        // the popup.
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

        // The context must be an AppCompatActivity; any other context fails this cast when the
        // popup is built.
        explosionField = ExplosionField.attach2Window((AppCompatActivity) context);

        ivLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jokeCount is never reset, so after five taps every further tap explodes the
                // image and dismisses again.
                jokeCount++;
                if (jokeCount >= 5 && explosionField != null) {
                    //点击控件后产生爆炸效果
                    explosionField.explode(v);
                    //不要忘记dismiss掉这个dialog.
                    dismiss();
                }
            }
        });
    }

    private int[] getRes() {
        int[] res = new int[36];
        for (int i = 0; i < res.length; i ++) {
            // Names are zero-padded to five digits; for example, i = 7 gives gif_loading_00007. A
            // name with no matching mipmap gives id 0.
            res[i] = BaseApplication.getInstance().getResources().getIdentifier("gif_loading_" +
                    String.format(Locale.CHINA, "%05d", i), "mipmap", "com.zalnonex.oemp");
        }
        return res;
    }

    @Override
    public boolean onBeforeDismiss() {
        // An alpha animation is set on the image before the base class's own dismiss check, and
        // that check's result is returned unchanged.
        ivLoading.setAnimation(getDefaultAlphaAnimation(false));
        return super.onBeforeDismiss();
    }
}
