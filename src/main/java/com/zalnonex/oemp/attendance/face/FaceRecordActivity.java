/*
 * Drives a face-enrollment screen: tapping the capture button disables it, starts a scanning-line
 * and spinner animation, and snapshots the camera. The presenter uploads the image bytes, and
 * identifySuccess or identifyFailure only records the outcome in three fields. The spinner's
 * repeat callback polls those fields once per turn. When a result is there, the spinner cancels
 * itself and plays a success sequence (then back to MainActivity) or a failure sequence (then the
 * button is restored). The camera listener is set up only after the presenter's permission check
 * calls initCamera.
 */
package com.zalnonex.oemp.attendance.face;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.FrameAnimation;
import com.zalnonex.oemp.util.SPUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class FaceRecordActivity extends BaseActivity implements FaceRecordView {

    CameraView camera;
    ImageView ivCapture;
    ImageView ivLoadingCircle;
    ImageView ivLoadingLine;
    TextView tvHint;
    FaceRecordPresenter presenter;
    /**
     * Kept as a field so the spinner's own repeat listener can cancel it. Each scan replaces it
     * with a new animator.
     */
    ObjectAnimator circleRotation;
    // 标识网络请求是否返回
    boolean isNetRequestReturn;
    // 标识网络请求是否成功
    boolean isNetRequestSuccess;
    // 网络请求结果提示
    String hintInfo;

    @Override
    public void initPresenter() {
        presenter = new FaceRecordPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {
        initStatusBar();
        setToolbarTitle("录入人脸信息");
        camera = findViewById(R.id.cv_face_record_camera);
        ivCapture = findViewById(R.id.iv_face_record_capture);
        ivLoadingCircle = findViewById(R.id.iv_face_record_loading_circle);
        ivLoadingLine = findViewById(R.id.iv_face_record_loading_line);
        tvHint = findViewById(R.id.tv_face_record_hint);
    }

    @Override
    public void initData() {
        ivCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start an overlapping capture and animation. It
                // is re-enabled only at the end of errorToNormalAnimator. On success the screen
                // finishes instead.
                ivCapture.setEnabled(false);
                // The hint is hidden here so hintAnimator can fade it back in from 0 with the new
                // text.
                tvHint.setAlpha(0);
                scanLoadingAnimator();
                // The image arrives in the onPictureTaken listener registered by initCamera, which
                // then hands it to the presenter for upload.
                camera.captureSnapshot();
            }
        });

        // 检查权限
        presenter.checkPermission();
    }

    @Override
    public void permissionDenied() {
        finish();
    }

    @Override
    public void initCamera() {
        // Binds the camera view to this activity's lifecycle so it opens and closes with the
        // screen.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                // The pattern yields a 14-digit timestamp, so each capture in a different second
                // gets its own object path under the user's folder.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                // The user id is read from the "personal" preferences, the same store the
                // presenter writes the uploaded key into.
                String id = SPUtils.getInstance("personal").getString("userId");
                String filePath = "face/" + id + "/" + sdf.format(new Date()) + ".png";
                presenter.uploadImage(filePath, jpeg);
            }
        });
    }

    @Override
    public void identifySuccess() {
        // Only records the result. The spinner's next repeat turns it into the success animation,
        // so it shows up to about one second later.
        isNetRequestReturn = true;
        isNetRequestSuccess = true;
        hintInfo = "录入成功";
    }

    @Override
    public void identifyFailure(String error) {
        // The error text is kept in hintInfo, which failureAnimator later shows in the hint.
        isNetRequestReturn = true;
        isNetRequestSuccess = false;
        hintInfo = error;
    }

    /**
     * Plays the success frame sequence on the capture button and fades in the hint. When the
     * frames end, a timer waits 600 ms, then returns to MainActivity and closes this screen.
     */
    private void successAnimator() {
        FrameAnimation animation = new FrameAnimation(ivCapture, getRes(true), 40, false);
        animation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(FaceRecordActivity.this, MainActivity.class);
                        // CLEAR_TOP removes any activities above an existing MainActivity in the
                        // task, so the user lands back on it rather than on a new copy stacked
                        // above.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ignoreWelcome", true);
                        startActivity(intent);
                        finish();
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 600);
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
        ObjectAnimator hintAnimator = hintAnimator("录入成功");
        hintAnimator.start();
    }

    /**
     * Plays the failure frames with the error as hint. When they end, the button is faded back to
     * the camera icon and made tappable again.
     */
    private void failureAnimator(String error) {
        FrameAnimation animation = new FrameAnimation(ivCapture, getRes(false), 50, false);
        animation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                errorToNormalAnimator();
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
        ObjectAnimator hintAnimator = hintAnimator(error);
        hintAnimator.start();
    }

    private void errorToNormalAnimator() {
        // Waits 1000 ms so the failure frames stay visible, dims the button to 0.2 over 200 ms,
        // swaps in the camera icon, then brightens it back over 200 ms.
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(ivCapture, "alpha", 1, 0.2f);
        alphaAnimator1.setStartDelay(1000);
        alphaAnimator1.setDuration(200);
        alphaAnimator1.start();
        // The listener is attached after start(), which still works because the end fires no
        // sooner than 1200 ms later.
        alphaAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivCapture.setBackgroundResource(R.mipmap.atten_icon_rec_camera);
                ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(ivCapture, "alpha", 0.2f, 1);
                alphaAnimator2.setDuration(200);
                alphaAnimator2.start();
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

    private void scanLoadingAnimator() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        // Integer division runs before the multiply: a 1920 px display gives 1920/4=480, times 3
        // is 1440 px; a 1918 px display gives 479*3=1437 px.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(ivLoadingLine, "translationY", 0, height / 4 * 3);
        moveAnimator.setDuration(1800);
        moveAnimator.addListener(new Animator.AnimatorListener() {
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
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ivLoadingLine, "alpha", 1, 0);
        // Starting the fade at 1300 ms with a 500 ms duration makes it end at 1800 ms, together
        // with the move, so the line disappears as it stops.
        alphaAnimator.setStartDelay(1300);
        alphaAnimator.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(alphaAnimator).with(moveAnimator);
        set.start();

        // Starts at 1300 ms, as the scan line begins fading, then turns 360 degrees every 1000 ms
        // without end. The result is therefore checked first at about 2300 ms after the tap.
        circleRotation = ObjectAnimator.ofFloat(ivLoadingCircle, "rotation", 0, 360);
        circleRotation.setStartDelay(1300);
        circleRotation.setDuration(1000);
        circleRotation.setRepeatCount(Animation.INFINITE);
        circleRotation.setRepeatMode(ObjectAnimator.RESTART);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        circleRotation.setInterpolator(interpolator);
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
                // Nothing happens until a result has been recorded, so the spinner keeps turning
                // while the request is pending.
                if (isNetRequestReturn) {
                    if (isNetRequestSuccess) {
                        successAnimator();
                    } else {
                        failureAnimator(hintInfo);
                    }
                    // The flag is cleared so the next scan waits for a fresh result instead of
                    // replaying this one.
                    isNetRequestReturn = false;
                    // Cancelling fires onAnimationCancel and then onAnimationEnd, both of which
                    // hide the spinner.
                    circleRotation.cancel();
                }
            }
        });
        circleRotation.start();
    }

    private ObjectAnimator hintAnimator(String info) {
        // The text is set at once, but it only becomes visible as the alpha goes from 0 to 1,
        // starting 500 ms after the caller starts the animator.
        tvHint.setText(info);
        ObjectAnimator hintAlpha = ObjectAnimator.ofFloat(tvHint, "alpha", 0, 1);
        hintAlpha.setStartDelay(500);
        hintAlpha.setDuration(1000);
        return hintAlpha;
    }

    /**
     * 获取动画图片资源id数组
     */
    private int[] getRes(boolean success) {
        int[] iconArr;
        // Picks the frame list by outcome. Any entry that is not a resource gives -1.
        TypedArray resIds = getResources().obtainTypedArray(success ? R.array.sign_in_success : R.array.sign_in_failure);
        int len = resIds.length();
        iconArr = new int[len];
        for (int i = 0; i < iconArr.length; i++) {
            iconArr[i] = resIds.getResourceId(i, -1);
        }
        // The typed array is recycled once the ids are copied, because it must not be used after
        // release.
        resIds.recycle();
        return iconArr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_record;
    }
}
