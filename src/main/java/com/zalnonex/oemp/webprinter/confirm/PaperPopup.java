/*
 * Shows a bottom-anchored popup with one wheel of paper sizes, currently a single entry, and
 * passes the chosen size to the listener given at construction. initView binds the wheel, close
 * icon and commit button from the same single-wheel layout the orientation popup uses, and sets
 * the title. initData then wires the clicks and fills the wheel, so it must follow initView.
 * Closing dismisses without a callback. Committing calls onCommit with the selected entry and type
 * 0 before dismissing.
 */
package com.zalnonex.oemp.webprinter.confirm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PaperPopup extends BasePopupWindow implements View.OnClickListener {
    public WheelPicker picker;
    public ImageView ivClose;
    public Button btnCommit;
    public OnPickListener onPickListener;
    public List<String> data;

    public PaperPopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wheel_popup_commen_single);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup rises from below into place over 250 ms, and the dismiss animation reverses
        // the same translate.
        return getTranslateVerticalAnimation(1f, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 250);
    }

    private void initView() {

        picker = (WheelPicker) findViewById(R.id.wp_wheelsingle);
        ivClose = (ImageView) findViewById(R.id.iv_close_wheelsingle);
        btnCommit = (Button) findViewById(R.id.btn_commit_wheelsingle);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_wheelsingle);
        tvTitle.setText("选择纸张");

    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        data = new ArrayList<>();
        data.add("A4");
        // With A4 as the only entry the wheel has only position 0, so every commit delivers A4.
        picker.setData(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_wheelsingle:
                dismiss();
                break;

            case R.id.btn_commit_wheelsingle:
                // The listener is not null-checked, so a popup built with a null listener throws
                // here when committed.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), 0);
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 点击回调
     */
    public interface OnPickListener {
        void onCommit(String value, int pickType);
    }
}
