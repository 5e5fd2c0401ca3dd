/*
 * Bottom-anchored popup for picking a time of day, with an hour wheel from 00 to 23 and a minute
 * wheel offering only 00 and 30. Each wheel's selection listener parses the chosen label into hour
 * or minute, and the commit button dismisses the popup and passes both values to the
 * OnPickListener. The constructor sets the gravity, then binds the views and fills the wheels, so
 * the content view must already be created by the superclass at that point.
 */
package com.zalnonex.oemp.meeting.appoint;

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

public class MeetingAppointPickTimePopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView ivClose;
    private Button btnCommit;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;
    private TextView tvTitle;
    private OnPickListener onPickListener;

    private String title;
    /**
     * hour and minute start at 0 and change only when a wheel reports a selection, so a commit
     * before any selection reports 0 and 0.
     */
    private int hour;
    private int minute;

    public MeetingAppointPickTimePopup(Context context, String title, OnPickListener onPickListener) {
        super(context);
        this.title = title;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_field_time_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Plays the show animation's movement in reverse, over the same 250 ms.
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView(){
        hourPicker = findViewById(R.id.wp_popup_field_picker_time_hour);
        minutePicker = findViewById(R.id.wp_popup_field_picker_time_minute);
        ivClose = findViewById(R.id.iv_popup_field_time_picker_close);
        btnCommit = findViewById(R.id.btn_popup_field_time_picker_commit);
        tvTitle = findViewById(R.id.tv_popup_field_picker_time_title);
        tvTitle.setText(title);
    }

    private void initData(){
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Labels are padded to two digits, e.g. 7 becomes "07", which the listener below
            // parses back to 7.
            hourList.add(String.format(Locale.CHINA, "%02d", i));
        }
        hourPicker.setData(hourList);
        //分钟只显示两个選項
        List<String> minuteList = new ArrayList<>();
        minuteList.add(String.format(Locale.CHINA, "%02d", 0));
        minuteList.add(String.format(Locale.CHINA, "%02d", 30));
        minutePicker.setData(minuteList);
        // Non-cyclic so the two-entry minute wheel doesn't wrap around.
        minutePicker.setCyclic(false);

        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the selected label string, so Integer.valueOf turns "09" into 9.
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
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_popup_field_time_picker_close:
                dismiss();
                break;
            case R.id.btn_popup_field_time_picker_commit:
                // The popup is dismissed before the listener runs, so the callback receives the
                // values after closing has begun.
                dismiss();
                onPickListener.onCommit(hour, minute);
                break;
        }
    }

    /**
     * Receives the picked time as a 0–23 hour and a 0 or 30 minute.
     */
    public interface OnPickListener{
        void onCommit(int hour, int minute);
    }
}
