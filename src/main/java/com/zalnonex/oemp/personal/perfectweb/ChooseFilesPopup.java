/*
 * Shows a bottom-anchored sheet with three rows (camera, gallery, cancel) and hands each tap to a
 * listener the caller supplies. The constructor builds the layout through onCreateContentView,
 * finds the three rows, then registers this class as their click handler, so the listeners must be
 * set before the user can tap. Tapping cancel, touching outside and pressing back all take one
 * path: the cancel listener, if any, gets tvCancel, then the sheet closes.
 */
package com.zalnonex.oemp.personal.perfectweb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *
 * 个人补充资料界面 - 照片上传弹窗
 * File: ChooseFilesPopup.java
 */
public class ChooseFilesPopup extends BasePopupWindow implements View.OnClickListener{

    private TextView tvCamera;
    private TextView tvGallery;
    private TextView tvCancel;

    /**
     * Supplied by the caller after construction; only cancelListener is checked for null before
     * use.
     */
    private View.OnClickListener cameraListener;
    private View.OnClickListener galleryListener;
    private View.OnClickListener cancelListener;


    public ChooseFilesPopup(Context context) {
        super(context);

        // Bottom gravity matches the vertical slide animations below, so the sheet enters and
        // leaves from the screen's lower edge.
        setPopupGravity(Gravity.BOTTOM);
        // initView must run first because initData attaches the click handler to the views it
        // finds.
        initView();
        initData();

    }


    public void setCameraListener(View.OnClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setGalleryListener(View.OnClickListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    /**
     * An outside tap is treated as a cancel, so the caller learns the sheet closed without a
     * choice.
     */
    @Override
    public boolean onOutSideTouch(){
        if (cancelListener != null) {
            cancelListener.onClick(tvCancel);
        }
        dismiss();
        return false;
    }


    /**
     * The back key is handled like cancel, for the same reason as an outside tap.
     */
    @Override
    public boolean onBackPressed(){
        if (cancelListener != null) {
            cancelListener.onClick(tvCancel);
        }
        dismiss();
        return false;
    }




    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_files);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically over 250 ms; the dismiss animation at 88 uses the reversed
        // arguments.
        return getTranslateVerticalAnimation(1, 0, 250);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView(){
        tvCamera = findViewById(R.id.tv_popup_apple_camera);
        tvGallery = findViewById(R.id.tv_popup_apple_gallery);
        tvCancel = findViewById(R.id.tv_popup_apple_cancel);
    }

    private void initData(){
        tvCamera.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    /**
     * Dispatches on the view id because one handler serves all three rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_apple_camera: //拍照
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the caller opens its picker screen.
                dismiss();
                cameraListener.onClick(tvCamera);
                break;
            case R.id.tv_popup_apple_gallery:  //相册
                dismiss();
                galleryListener.onClick(tvGallery);
                break;
            case R.id.tv_popup_apple_cancel:   //取消
                if (cancelListener != null) {
                    cancelListener.onClick(tvCancel);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
