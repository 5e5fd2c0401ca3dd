/*
 * Runs a camera screen that takes snapshots, can stamp them with a watermark of name, server time
 * and address, and collects the saved file paths for the caller. The presenter checks permissions
 * and calls initCamera when they are present. The camera listener then hands each picture to the
 * presenter, stops the preview and switches to a confirm bar whose cancel and confirm buttons
 * restart the preview. Orientation changes rotate the controls, move the watermark and swap its
 * background strip, but not while confirming. finish() is overridden, so leaving while confirming
 * discards the pending picture instead of closing.
 */
package com.zalnonex.oemp.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

public class CameraActivity extends BaseActivity implements CameraView, View.OnClickListener {

    ImageView ivSwitch;
    ImageView ivFlash;
    CameraPresenter presenter;
    com.otaliastudios.cameraview.CameraView camera;
    TextView tvWatermarkName;
    TextView tvWatermarkDate;
    TextView tvWatermarkLocation;
    RelativeLayout rlWatermark;
    Button btnCapture;
    /**
     * Set from the launching intent; when true, initCamera switches the camera to the front lens.
     */
    boolean frontCamera;
    /**
     * When true, pictures are saved without the watermark overlay and confirming a picture closes
     * the screen.
     */
    boolean hideWatermark;
    /**
     * Mirrors allowCapture; while false, finish() sets a result but keeps the screen open.
     */
    boolean captureDone = true;
    /**
     * True while the confirm bar is shown; it blocks orientation handling and makes finish()
     * discard the pending picture.
     */
    boolean isConfirmStatus = false;
    ViewGroup layoutControl;
    ViewGroup layoutConfirm;
    ImageView ivCancel;
    ImageView ivConfirm;
    /**
     * Set only when the watermark is shown, so the periodic name, time and address refresh runs
     * between onResume and onPause only in that case.
     */
    boolean refreshLocation = false;

    /**
     * One background strip per screen edge; on each orientation change the strip for the old
     * orientation fades out and the one for the new orientation fades in.
     */
    View wmBgTop;
    View wmBgBottom;
    View wmBgStart;
    View wmBgEnd;

    /**
     * Last applied orientation in degrees (0, 90, 180 or 270), starting at 0; rotations animate
     * from this value and it selects the strip to fade out.
     */
    int lastOrientation;
    /**
     * Time of the last applied orientation change, used to drop changes that arrive less than 250
     * ms later.
     */
    long lastOrientationChange;
    RelativeLayout rlWatermarkBg;

    @Override
    protected void initPresenter() {
        presenter = new CameraPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        ivSwitch = (ImageView) findViewById(R.id.iv_camera_switch);
        btnCapture = (Button) findViewById(R.id.btn_camera_capture);
        tvWatermarkName = (TextView) findViewById(R.id.tv_camera_watermark_name);
        tvWatermarkDate = (TextView) findViewById(R.id.tv_camera_watermark_date);
        tvWatermarkLocation = (TextView) findViewById(R.id.tv_camera_watermark_location);
        rlWatermark = (RelativeLayout) findViewById(R.id.rl_camera_watermark);
        ivFlash = (ImageView) findViewById(R.id.iv_camera_flash);
        camera = (com.otaliastudios.cameraview.CameraView) findViewById(R.id.cv_camera_camera);
        wmBgTop = findViewById(R.id.view_camera_watermark_background_top);
        wmBgBottom = findViewById(R.id.view_camera_watermark_background_bottom);
        wmBgStart = findViewById(R.id.view_camera_watermark_background_start);
        wmBgEnd = findViewById(R.id.view_camera_watermark_background_end);
        rlWatermarkBg = (RelativeLayout) findViewById(R.id.rl_camera_watermark_bg);

        layoutControl = (ViewGroup) findViewById(R.id.rl_camera_bottom_control);
        layoutConfirm = (ViewGroup) findViewById(R.id.rl_camera_bottom_confirm);
        ivCancel = (ImageView) findViewById(R.id.iv_camera_cancel);
        ivConfirm = (ImageView) findViewById(R.id.iv_camera_confirm);
    }

    @Override
    protected void initData() {
        ivSwitch.setOnClickListener(this);
        ivFlash.setOnClickListener(this);
        btnCapture.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        // Both flags default to false, so without extras the watermark is shown and the camera
        // facing is left at the view's default.
        android.content.Intent intent = getIntent();
        hideWatermark = intent.getBooleanExtra("hideWatermark", false);
        frontCamera = intent.getBooleanExtra("frontCamera", false);
        if (!hideWatermark) {
            refreshLocation = true;
        } else {
            hideWatermark();
        }
        // Camera setup waits on this: the presenter calls initCamera once permissions are present
        // or granted, or permissionDenied, which closes the screen.
        presenter.checkPermission();
    }

    @Override
    public void permissionDenied() {
        // Goes through the overridden finish(); isConfirmStatus is still false here, so the
        // activity ends unless allowCapture(false) was called.
        finish();
    }

    @Override
    public void initCamera() {
        // The camera view opens and closes with the activity lifecycle; around the confirm step
        // the preview is also stopped and restarted by hand.
        camera.setLifecycleOwner(this);
        if (frontCamera) {
            camera.setFacing(Facing.FRONT);
        }
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                if (hideWatermark) {
                    presenter.takePicture(picture, null);
                } else {
                    presenter.takePicture(picture, rlWatermark);
                }

                // Freezes the preview so the user judges the picture just taken; cancel or confirm
                // restarts it.
                camera.stop();
                showConfirm(true);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                // the camera reports 90 and 270 swapped relative to view rotation
                if (orientation == 270) {
                    orientation = 90;
                } else if (orientation == 90) {
                    orientation = 270;
                }
                // After the swap a turn to either side gives 90 or 270. A repeated value, a change
                // within 250 ms of the last one, or any change while confirming is dropped, and in
                // the last two cases lastOrientation keeps its old value so a later event still
                // triggers.
                if (lastOrientation != orientation) {
                    if (System.currentTimeMillis() - lastOrientationChange > 250) {
                        if (isConfirmStatus) {
                            return;
                        }
                        lastOrientationChange = System.currentTimeMillis();
                        // These calls must run before lastOrientation is updated below, because
                        // they read it as the starting angle and to find the background strip to
                        // fade out.
                        rotateWatermark(orientation);
                        rotateWatermarkBackground(orientation);
                        rotateView(btnCapture, lastOrientation, orientation);
                        rotateView(ivSwitch, lastOrientation, orientation);
                        rotateView(ivFlash, lastOrientation, orientation);
                        rotateView(ivCancel, lastOrientation, orientation);
                        rotateView(ivConfirm, lastOrientation, orientation);
                        lastOrientation = orientation;
                    }
                }
            }

            @Override
            public void onCameraOpened(CameraOptions options) {
                // Syncs the flash icon with the camera's actual flash mode each time it opens; any
                // mode other than OFF shows the on icon.
                if (Flash.OFF == camera.getFlash()) {
                    ivFlash.setImageResource(R.mipmap.app_icon_photo_light_off);
                } else {
                    ivFlash.setImageResource(R.mipmap.app_icon_photo_light_on);
                }
            }
        });
    }

    @Override
    public void showWatermarkInfo(String name, String dateTime, String location) {
        // Each argument is applied only when non-empty, so a caller can update one field by
        // passing null for the others. The presenter sends name and date from the time request and
        // the address from the location callback separately.
        if (!TextUtils.isEmpty(name)) {
            tvWatermarkName.setText(name);
            // Bold is reapplied on every update, keeping the view's current typeface family.
            tvWatermarkName.setTypeface(tvWatermarkName.getTypeface(), Typeface.BOLD);
        }
        if (!TextUtils.isEmpty(dateTime)) {
            tvWatermarkDate.setText(dateTime);
        }
        if (!TextUtils.isEmpty(location)) {
            tvWatermarkLocation.setText(location);
            tvWatermarkLocation.getLineCount();
        }
    }

    @Override
    public void allowCapture(final boolean allow) {
        // The flag is stored right away on the calling thread and the button is changed on the UI
        // thread, so this may be called from a background thread.
        captureDone = allow;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnCapture.setEnabled(allow);
            }
        });
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            // Takes a snapshot of the preview; the result arrives in onPictureTaken.
            case R.id.btn_camera_capture:
                camera.captureSnapshot();
                break;
            case R.id.iv_camera_cancel:
                // Removes the most recently recorded path and deletes its file, then returns to
                // the live preview.
                presenter.deleteLastPic();
                camera.start();
                showConfirm(false);
                break;
            case R.id.iv_camera_confirm:
                // isConfirmStatus is cleared first because finish() would otherwise treat the call
                // as a cancel, delete the picture and stay open.
                if (hideWatermark) {
                    isConfirmStatus = false;
                    finish();
                    return;
                }
                // With the watermark on, confirming keeps the picture and returns to the preview
                // for another shot; the collected paths go back when the screen finishes.
                showToast("保存成功");
                camera.start();
                showConfirm(false);
                break;
            case R.id.iv_camera_switch:
                switchCamera();
                break;
            case R.id.iv_camera_flash:
                switchFlash();
                break;
        }
    }

    private void showConfirm(boolean show) {
        // Read by onOrientationChanged and finish(); the two bars swap so only one set of buttons
        // shows.
        isConfirmStatus = show;
        if (show) {
            layoutControl.setVisibility(android.view.View.INVISIBLE);
            layoutConfirm.setVisibility(android.view.View.VISIBLE);
        } else {
            layoutConfirm.setVisibility(android.view.View.INVISIBLE);
            layoutControl.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void hideWatermark() {
        // Only the background container is hidden; onPictureTaken separately skips passing the
        // watermark layout when hideWatermark is set.
        rlWatermarkBg.setVisibility(android.view.View.INVISIBLE);
    }

    private void switchCamera() {
        if (Facing.FRONT == camera.getFacing()) {
            camera.setFacing(Facing.BACK);
        } else {
            camera.setFacing(Facing.FRONT);
        }
    }

    private void switchFlash() {
        if (Flash.OFF == camera.getFlash()) {
            // TORCH keeps the light on continuously rather than firing only at capture; every
            // non-OFF mode is switched back to OFF.
            camera.setFlash(Flash.TORCH);
            ivFlash.setImageResource(R.mipmap.app_icon_photo_light_on);
        } else {
            camera.setFlash(Flash.OFF);
            ivFlash.setImageResource(R.mipmap.app_icon_photo_light_off);
        }
    }

    private void rotateView(android.view.View view, float from, float to) {
        // rotate the short way between 0 and 270
        if (from == 0 && to == 270) {
            // 0 to 270 becomes 0 to -90, a quarter turn counterclockwise instead of three quarters
            // clockwise, and 270 to 0 becomes 270 to 360, a quarter turn clockwise. Other pairs,
            // such as 90 to 180, pass unchanged.
            to = -90f;
        } else if (from == 270 && to == 0) {
            to = 360f;
        }
        // The pivot is the view centre so the icon turns in place; fillAfter keeps the final angle
        // because a view animation does not change the view's real rotation.
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;
        RotateAnimation rotateAnim = new RotateAnimation(from, to, centerX, centerY);
        rotateAnim.setDuration(500);
        rotateAnim.setFillAfter(true);
        view.startAnimation(rotateAnim);
    }

    private void rotateWatermark(final int orientation) {
        // The watermark fades out over 250 ms, is moved while invisible in onAnimationEnd, and
        // fades back in once the first pair has finished.
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(rlWatermark, "alpha", new float[]{1f, 0f});
        fadeOutAnimator.setDuration(250);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // With the pivot at the top-left corner, rotation swings the box around its
                // origin, so X and Y are chosen to bring the rotated box back on screen.
                rlWatermark.setPivotX(0);
                rlWatermark.setPivotY(0);
                rlWatermark.setRotation(orientation);
                switch (orientation) {
                    // At 270 a box of width w and height h covers x 0..h and y -w..0 from its
                    // origin; putting the origin at (cameraWidth - h, cameraHeight) sets it
                    // against the right edge, ending at the bottom.
                    case 270:
                        rlWatermark.setX(camera.getWidth() - rlWatermark.getHeight());
                        rlWatermark.setY(camera.getHeight());
                        break;
                    // At 90 the box covers x -h..0 and y 0..w, so shifting X by h lays it along
                    // the left edge from the top.
                    case 90:
                        rlWatermark.setX(rlWatermark.getHeight());
                        rlWatermark.setY(0);
                        break;
                    // At 180 the box covers x -w..0 and y -h..0; moving the origin to (w, h) lands
                    // it upside down in the top-left corner.
                    case 180:
                        rlWatermark.setX(rlWatermark.getWidth());
                        rlWatermark.setY(rlWatermark.getHeight());
                        break;
                    // At 0 there is no rotation, so the box sits at the bottom-left corner of the
                    // camera view.
                    case 0:
                        rlWatermark.setX(0);
                        rlWatermark.setY(camera.getHeight() - rlWatermark.getHeight());
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // getRotateView(lastOrientation) is still the old strip here, as onOrientationChanged
        // updates lastOrientation only after this call.
        ObjectAnimator oldBgFadeOutAnimator = ObjectAnimator.ofFloat(getRotateView(lastOrientation), "alpha", new float[]{1f, 0f});
        fadeOutAnimator.setDuration(250);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(rlWatermark, "alpha", new float[]{0f, 1f});
        fadeInAnimator.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        // The old strip and the watermark fade out together, then the watermark fades back in.
        animatorSet.play(oldBgFadeOutAnimator).with(fadeOutAnimator).before(fadeInAnimator);
        animatorSet.start();
    }

    private void rotateWatermarkBackground(final int orientation) {
        ObjectAnimator oldBgFadeOutAnimator = ObjectAnimator.ofFloat(getRotateView(lastOrientation), "alpha", new float[]{1f, 0f});
        oldBgFadeOutAnimator.setDuration(250);
        ObjectAnimator newBgFadeInAnimator = ObjectAnimator.ofFloat(getRotateView(orientation), "alpha", new float[]{0f, 1f});
        newBgFadeInAnimator.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        // The new strip starts fading in only after the old one has fully faded, 500 ms in total.
        animatorSet.play(newBgFadeInAnimator).after(oldBgFadeOutAnimator);
        animatorSet.start();
    }

    private android.view.View getRotateView(int orientation) {
        // Maps the orientation to the strip along the matching edge; 0 and any other value fall
        // back to the bottom strip.
        switch (orientation) {
            case 270:
                return wmBgEnd;
            case 90:
                return wmBgStart;
            case 180:
                return wmBgTop;
            case 0:
            default:
                return wmBgBottom;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the periodic name, time and address refresh each time the screen comes to the
        // foreground; onPause below stops it so no requests run in the background.
        if (refreshLocation) {
            presenter.startUpdateLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshLocation) {
            presenter.stopUpdateLocation();
        }
    }

    @Override
    public void finish() {
        // Back, or any finish() call while confirming, acts as cancel: the pending picture is
        // deleted, the preview resumes and the activity stays open.
        if (isConfirmStatus) {
            presenter.deleteLastPic();
            camera.start();
            showConfirm(false);
            return;
        } else if (!captureDone) {
            setResult(RESULT_OK, new Intent());
            return;
        }
        Intent intent = new Intent();
        // Hands every recorded path back to the caller under "cameraPicList"; if no picture was
        // kept the list is empty.
        intent.putStringArrayListExtra("cameraPicList", presenter.getFilePathList());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
