/*
 * Shows a bottom-anchored popup with a title and a styled, cyclic year-month-day wheel, and hands
 * the chosen day to the listener as a java.util.Date on commit. The constructors store the
 * context, title and listener, style the wheel in initView and attach the button clicks in
 * initData. The four-argument constructor then preselects a given year, month and day.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class FormPickDatePopup extends BasePopupWindow implements View.OnClickListener {
    private OnPickListener onPickListener;
    private Context context;
    private String title;
    private WheelDatePicker picker;
    private ImageView ivClose;
    private Button btnCommit;
    private TextView tvTitle;

    /**
     * Context and title are stored before initView, which reads both to set the title text and to
     * resolve the colors.
     */
    public FormPickDatePopup(Context context, String title, OnPickListener onPickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    public FormPickDatePopup(Context context, String title, int[] date, OnPickListener onPickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
        // Applied after initView so the styling is already in place; date[0] is the year, date[1]
        // the month and date[2] the day.
        picker.setSelectedYear(date[0]);
        picker.setSelectedMonth(date[1]);
        picker.setSelectedDay(date[2]);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_date_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    private void initView() {
        picker = findViewById(R.id.wp_popup_date_picker);
        ivClose = findViewById(R.id.iv_popup_date_picker_close);
        btnCommit = findViewById(R.id.btn_popup_date_picker_commit);
        tvTitle = findViewById(R.id.tv_popup_date_title);
        tvTitle.setText(title);
        // Shows seven rows at a time on a curved wheel that wraps around at either end.
        picker.setVisibleItemCount(7);
        picker.setItemTextColor(context.getResources().getColor(R.color.colorPopupItem));
        picker.setSelectedItemTextColor(context.getResources().getColor(R.color.colorPopupSelected));
        // The 20 dp gap between rows is converted to pixels for the current screen density.
        picker.setItemSpace(DisplayUtils.dp2px(BaseApplication.getInstance(), 20));
        picker.setAtmospheric(true);
        picker.setItemAlignYear(2);
        picker.setItemAlignDay(1);
        picker.setCurved(true);
        picker.setCyclic(true);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popup_date_picker_close:
                dismiss();
                break;
            case R.id.btn_popup_date_picker_commit:
                // getCurrentDate combines the year, month and day the wheel is showing when commit
                // is pressed.
                onPickListener.onCommit(picker.getCurrentDate());
                dismiss();
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(Date date);
    }
}
