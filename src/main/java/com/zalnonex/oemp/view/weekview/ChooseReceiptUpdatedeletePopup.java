/*
 * Bottom-anchored popup offering update, delete and cancel choices, sliding in and out vertically.
 * The constructor builds the content through onCreateContentView, then looks up the three labels
 * and routes all their clicks to onClick. Callers must register the update and delete listeners
 * before the popup can be tapped, because onClick invokes them directly. Every choice closes the
 * popup first and then forwards to its listener.
 */
package com.zalnonex.oemp.view.weekview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import razerdp.basepopup.BasePopupWindow;

public class ChooseReceiptUpdatedeletePopup extends BasePopupWindow implements View.OnClickListener {
    private TextView tvUpdate;
    private TextView tvDelete;
    private TextView tvCancel;

    /**
     * Invoked with the update label when the update option is tapped.
     */
    private View.OnClickListener cameraListener;
    /**
     * Invoked with the delete label when the delete option is tapped.
     */
    private View.OnClickListener galleryListener;

    public ChooseReceiptUpdatedeletePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    public void setUpdateListener(View.OnClickListener listener){
        cameraListener = listener;
    }

    public void setDeleteListener(View.OnClickListener listener){
        galleryListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_update_delete);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Showing moves from 1f to 0 over 250 ms, and dismissal runs the same path in reverse, so
        // both transitions take 250 ms.
        return getTranslateVerticalAnimation(1f, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 250);
    }

    private void initView(){
        tvUpdate = (TextView) findViewById(R.id.tv_popup_apple_update);
        tvDelete = (TextView) findViewById(R.id.tv_popup_apple_delete);
        tvCancel = (TextView) findViewById(R.id.tv_popup_apple_cancel_receipt);
    }

    private void initData(){
        tvUpdate.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_popup_apple_update:
                // Dismissal starts before the callback runs, so a listener that opens another
                // screen does so with the popup already closing.
                dismiss();
                cameraListener.onClick(tvUpdate);
                break;
            case R.id.tv_popup_apple_delete:
                dismiss();
                galleryListener.onClick(tvDelete);
                break;
            case R.id.tv_popup_apple_cancel_receipt:
                dismiss();
                break;
        }
    }
}
