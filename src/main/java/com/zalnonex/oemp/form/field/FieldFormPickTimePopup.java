/*
 * Bottom popup with two wheel pickers for an hour from 00 to 23 and a minute from 00 to 59, under
 * a title the caller gives. Each wheel's two-digit labels sit at the position equal to their
 * value, so setHour and setMinute select by position, and a wheel selection parses its label back
 * into the hour or minute field. Pressing commit closes the popup and passes those two fields to
 * the listener; the close icon only dismisses it.
 */
package com.zalnonex.oemp.form.field;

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
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class FieldFormPickTimePopup extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker hourPicker; //小时
    private WheelPicker minutePicker; //分钟
    private ImageView ivClose; //关闭
    private Button btnCommit; //提交
    private TextView tvTitle; //标题
    private String title;
    private OnPickListener onPickListener;
    /**
     * Both start at 0 and change through setHour, setMinute or a wheel selection; commit reports
     * them as they stand.
     */
    private int hour;
    private int minute;

    public FieldFormPickTimePopup(Context context, String title, OnPickListener onPickListener) {
        super(context);
        // The title is stored before initView, which puts it on the title view; initData then
        // needs the views that initView found.
        this.title = title;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    /**
     * Out-of-range values are ignored and keep the earlier hour. The field is also set here, so
     * commit reports this hour even if the wheel sends no selection event.
     */
    public void setHour(int hour) {
        if (hour >= 0 && hour < 24) {
            hourPicker.setSelectedItemPosition(hour);
            this.hour = hour;
        }
    }

    /**
     * Same rule as setHour, for 0 to 59.
     */
    public void setMinute(int minute) {
        if (minute >= 0 && minute < 60) {
            minutePicker.setSelectedItemPosition(minute);
            this.minute = minute;
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_field_time_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up into view and back down on dismiss, 250 ms each way.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 250);
    }

    private void initView() {
        hourPicker = findViewById(R.id.wp_popup_field_picker_time_hour);
        minutePicker = findViewById(R.id.wp_popup_field_picker_time_minute);
        ivClose = findViewById(R.id.iv_popup_field_time_picker_close);
        btnCommit = findViewById(R.id.btn_popup_field_time_picker_commit);
        tvTitle = findViewById(R.id.tv_popup_field_picker_time_title);

        tvTitle.setText(title);

    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        List data = new ArrayList();
        for (int i = 0; i < 24; i++) {
            data.add(String.format(Locale.CHINA, "%02d", i));
        }
        hourPicker.setData(data);

        List data2 = new ArrayList();
        for (int i = 0; i < 60; i++) {
            data2.add(String.format(Locale.CHINA, "%02d", i));
        }
        minutePicker.setData(data2);

        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // A label such as 08 parses back to 8.
                hour = Integer.valueOf((String) data);
            }
        });

        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = Integer.valueOf((String) data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popup_field_time_picker_close:
                dismiss();
                break;
            case R.id.btn_popup_field_time_picker_commit:
                // Closes first, then hands the current hour and minute to the listener.
                dismiss();
                onPickListener.onCommit(hour, minute);
                break;
            default:
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(int hour, int minute);
    }
}
