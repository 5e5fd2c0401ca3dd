/*
 * Runs the face-recognition sign-in screen. A tap on the capture button takes a camera snapshot
 * and hands the bytes to SignInPresenter. A scan animation plays while the presenter uploads the
 * image and sends the sign-in request. The presenter reports back through identifySuccess or
 * identifyFailure, which only set the isNetRequestReturn, isNetRequestSuccess and hintInfo fields;
 * the looping progress circle checks those fields on each turn and then starts the success or
 * failure animation. Success closes the screen after a short delay and posts a sticky
 * SignInSuccessEvent, while failure restores the capture button so the user can try again.
 */
package com.zalnonex.oemp.attendance.signin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.util.FrameAnimation;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡页面
 */
public class SignInActivity extends BaseActivity implements SignInView, View.OnClickListener {

    @Override
    public void initPresenter() {
        // Creates the instance held in this class's own presenter field, which getPresenter
        // returns.
        this.presenter = new SignInPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Assigned only in initPresenter; every permission, camera-cleanup and sign-in call goes
     * through this instance.
     */
    SignInPresenter presenter;
    /**
     * Flipped only by switchFlash and read at capture time to decide whether to light the torch
     * and show the white overlay.
     */
    boolean isFlash = false;
    CameraView camera;  // 相机控件
    ImageView ivCapture;  //拍照键
    ImageView ivLoadingLine;    //进度线
    ImageView ivLoadingCircle;    //进度圆
    ImageView ivFlash;  // 闪光灯标志
    ObjectAnimator circleRotation;  // 进度圆的旋转动画
    View viewWhiteFlash;  // 白色闪光（闪光灯提示）
    TextView tvHint;    // 文字提示（拍摄成功or失败）

    //判断网络请求是否完成，完成后取反，恢复初始值
    boolean isNetRequestReturn;
    /**
     * Meaningful only while isNetRequestReturn is true; it picks successAnimator over
     * failureAnimator.
     */
    boolean isNetRequestSuccess;
    /**
     * Text shown by failureAnimator; identifySuccess also sets it to the success text, but
     * successAnimator passes its own literal instead.
     */
    String hintInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    public void initView() {
        initStatusBar();

        setToolbarTitle("打卡人脸识别");

        camera = findViewById(R.id.cv_sign_in_camera);
        ivCapture = findViewById(R.id.iv_sign_in_capture);
        ivLoadingCircle = findViewById(R.id.iv_sign_in_loading_circle);
        ivLoadingLine = findViewById(R.id.iv_sign_in_loading_line);
        tvHint = findViewById(R.id.tv_sign_in_hint);
        ivFlash = findViewById(R.id.iv_toolbar_font_flash);
        viewWhiteFlash = findViewById(R.id.iv_sign_in_white_flash);

        //设置屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置屏幕高亮
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Overrides brightness to full for this window only; the change takes effect only when
        // setAttributes writes the params back.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);

    }

    @Override
    public void initData() {
        ivCapture.setOnClickListener(this);
        ivFlash.setOnClickListener(this);

        // Camera setup waits on this check: the presenter calls initCamera once the permissions
        // are held or granted, or permissionDenied, which closes the screen.
        presenter.checkPermission();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign_in_capture:   //拍摄
                ivCapture.setEnabled(false);    // 设置拍照按钮不可操作，防止重复提交
                // With the flash enabled, the torch and the white overlay stay on for 1000 ms,
                // which covers the 200 ms wait before the snapshot below.
                if (isFlash) {  //闪光
                    camera.setFlash(Flash.TORCH);
                    viewWhiteFlash.setVisibility(View.VISIBLE);
                    viewWhiteFlash.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            camera.setFlash(Flash.OFF);
                            viewWhiteFlash.setVisibility(View.GONE);
                        }
                    }, 1000);
                }

                // The snapshot runs 200 ms after the tap, so with the flash on it falls inside the
                // 1000 ms torch window; the hint is made transparent first so hintAnimator can
                // fade it in from zero.
                ivCapture.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvHint.setAlpha(0);//初始为透明的
                        scanLoadingAnimator();  // 执行扫描动画

                        // The resulting bytes arrive in CameraListter.onPictureTaken, which starts
                        // the sign-in chain.
                        camera.captureSnapshot();
                    }
                }, 200);
                break;

            case R.id.iv_toolbar_font_flash:    //切换闪光状态
                switchFlash();
                break;

            default:
                break;
        }
    }

    @Override
    public void permissionDenied() {

        // Closing the screen is the only response to a refused permission; the camera is never set
        // up.
        finish();

    }

    @Override
    public void initCamera() {
        // CameraView follows this activity's lifecycle, and the listener is attached before any
        // capture so every snapshot reaches the presenter.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new CameraListter());

        // Empties the temporary folder that earlier snapshots were saved to.
        presenter.deleteTemp();
    }

    // 拍摄成功or失败时，设置标志变量
    @Override
    public void identifySuccess() {
        // Only records the outcome; the animation starts later from the circle's repeat listener,
        // at most one 1000 ms turn after this call.
        isNetRequestReturn = true;
        isNetRequestSuccess = true;

        hintInfo = "打卡成功";
    }

    @Override
    public void identifyFailure(String errorMsg) {
        // Same hand-off as identifySuccess, keeping errorMsg as the text the failure hint will
        // show.
        isNetRequestReturn = true;
        isNetRequestSuccess = false;

        hintInfo = errorMsg;
    }

    /*
     * 切换闪光状态
     * */
    private void switchFlash() {
        // Only the icon and the flag change here; the torch itself is lit at capture time in
        // onClick.
        if (!isFlash) {
            ivFlash.setImageResource(R.mipmap.app_icon_photo_light_on);
        } else {
            ivFlash.setImageResource(R.mipmap.app_icon_photo_light_off);
        }

        isFlash = !isFlash;
    }

    /**
     * Receives the picture produced by captureSnapshot and forwards it with the extras this screen
     * was started with.
     */
    private class CameraListter extends CameraListener {
        @Override
        public void onPictureTaken(byte[] picture) {
            // A missing field extra counts as false, and a missing or empty remarks extra becomes
            // an empty string, so signIn never receives null remarks.
            boolean fieldFlag = SignInActivity.this.getIntent().getBooleanExtra("field", false);
            String remarks = SignInActivity.this.getIntent().getStringExtra("remarks");
            presenter.signIn(picture, fieldFlag, TextUtils.isEmpty(remarks) ? "" : remarks);
        }
    }

    /**
     * 拍摄成功动画.
     */
    private void successAnimator() {
        // The frames are drawn on the capture button itself. When they end, a Timer waits 600 ms
        // before closing the screen and posting the event.
        new FrameAnimation(ivCapture, getRes(true), 40, false).setAnimationListener(
                new FrameAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationRepeat() {

                    }

                    @Override
                    public void onAnimationEnd() {

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                // A sticky post stays stored in EventBus, so a subscriber that
                                // registers after this screen closes still receives it.
                                EventBus.getDefault().postSticky(new SignInSuccessEvent());
                            }
                        };

                        Timer timer = new Timer();
                        timer.schedule(task, 600);
                    }
                });

        // Runs alongside the frames: the hint fades in from 500 ms to 1500 ms after this call.
        hintAnimator("打卡成功").start();
    }

    /**
     * 拍摄失败时动画.
     *
     */
    private void failureAnimator(String content) {
        // When the failure frames end, errorToNormalAnimator runs, which is the only place the
        // capture button is re-enabled after the lock set in onClick.
        new FrameAnimation(ivCapture, getRes(false), 50, false)
                .setAnimationListener(
                        new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationRepeat() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                errorToNormalAnimator();
                            }
                        });

        hintAnimator(content).start();
    }

    /**
     * 人脸识别失败时，拍摄设备恢复可操作时的监听动画.
     */
    private void errorToNormalAnimator() {
        // After a 1000 ms wait the button fades to 0.2 alpha over 200 ms. The end listener then
        // swaps the icon, fades it back over 200 ms and re-enables it, so taps work again about
        // 1200 ms after the frames end while the fade-in is still running.
        ObjectAnimator temp = ObjectAnimator.ofFloat(ivCapture, "alpha", 1, (float) 0.2);
        temp.setStartDelay(1000);
        temp.setDuration(200);
        temp.start();
        temp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The camera icon replaces whatever the frame animation left on the button before
                // it becomes visible again.
                ivCapture.setBackgroundResource(R.mipmap.atten_icon_rec_camera);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCapture, "alpha", (float) 0.2, 1);
                objectAnimator.setDuration(200);
                objectAnimator.start();
                ivCapture.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 扫描识别动画.
     */
    private void scanLoadingAnimator() {

        DisplayMetrics dm = new DisplayMetrics();
        // The display height in pixels sets how far the scan line travels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //获取屏幕高度
        int heightPixels = dm.heightPixels;
        //建立ObjectAnimator对象，进度线向下移动到屏幕高度的3/4处
        ObjectAnimator translation = ObjectAnimator.ofFloat(ivLoadingLine, "translationY"
                , 0, heightPixels / 4 * 3);
        // Integer division runs before the multiply: a 1920-pixel screen gives 1920 / 4 * 3 =
        // 1440, and a 1921-pixel screen also gives 1440. The listener shows the line at the start
        // and hides it on end or cancel.
        translation.setDuration(1800);
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivLoadingLine.setVisibility(View.VISIBLE);
                ivLoadingLine.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivLoadingLine.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ivLoadingLine.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //Alpha渐变动画，移动结束前逐渐消失
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLoadingLine, "alpha", 1, 0);
        // Starting at 1300 ms and lasting 500 ms, the fade ends at 1800 ms, exactly when the 1800
        // ms move ends.
        alpha.setStartDelay(1300);
        alpha.setDuration(500);
        //AnimatorSet动画集合，使translation移位与alpha透明同时播放
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(alpha).with(translation);
        animatorSet2.start();

        //旋转动画
        //建立ObjectAnimator对象
        circleRotation = ObjectAnimator.ofFloat(ivLoadingCircle, "rotation", 0, 360);
        // The circle starts turning at 1300 ms, when the scan line begins to fade, and each turn
        // takes 1000 ms.
        circleRotation.setStartDelay(1300);
        circleRotation.setDuration(1000);
        //循环播放
        circleRotation.setRepeatCount(ValueAnimator.INFINITE);
        // It repeats without end; only the cancel in the repeat listener, reached after a result
        // arrives, stops it, and the cancel and end callbacks hide the circle.
        circleRotation.setRepeatMode(ValueAnimator.RESTART);
        //先加速后减速
        AccelerateDecelerateInterpolator decelerateInterpolator = new AccelerateDecelerateInterpolator();
        circleRotation.setInterpolator(decelerateInterpolator);
        circleRotation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivLoadingCircle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivLoadingCircle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ivLoadingCircle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 每转一圈检查一次网络请求是否已返回
                if (isNetRequestReturn) {
                    // The check runs only when a turn ends, so a result that arrives mid-turn
                    // waits up to 1000 ms before its animation starts.
                    if (isNetRequestSuccess) {
                        successAnimator();
                    } else {
                        failureAnimator(hintInfo);
                    }

                    // Clearing the flag makes the next capture's circle wait for a fresh result;
                    // isNetRequestSuccess and hintInfo are simply overwritten by the next report.
                    isNetRequestReturn = false;
                    circleRotation.cancel();
                }
            }
        });
        //开启动画
        circleRotation.start();
    }

    /**
     * 文字提示动画.
     *
     * @return hintAppearAnimation
     */
    private ObjectAnimator hintAnimator(String content) {
        //启动提示文字动画
        tvHint.setText(content);
        // Only builds the fade-in, and callers start it; the 500 ms delay plus the 1000 ms
        // duration bring the hint to full opacity 1500 ms after start.
        ObjectAnimator hintAppearAnimation = ObjectAnimator.ofFloat(tvHint, "alpha", 0, 1);
        hintAppearAnimation.setStartDelay(500);
        hintAppearAnimation.setDuration(1000);

        return hintAppearAnimation;
    }

    /**
     * 获取帧动画图片资源
     *
     * @param success 是否为成功效果图片
     * @return 图片资源
     */
    private int[] getRes(boolean success) {
        // Each entry of the chosen array resource is read as a drawable id, and an entry that is
        // not a resource gives -1. The TypedArray is recycled once the ids are copied, as the
        // framework requires.
        TypedArray ar = getResources().obtainTypedArray(success ? R.array.sign_in_success
                : R.array.sign_in_failure);
        int len = ar.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();
        return resId;
    }

}
