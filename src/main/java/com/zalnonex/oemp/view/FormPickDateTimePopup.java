/*
 * Shows a bottom-anchored popup where the user picks a date on a calendar and a time on hour and
 * minute wheels, with two tabs switching which panel is visible. The wheels list "00" to "23" and
 * "00" to "59" in natural order, so a wheel position equals its value; setHour and setMinute
 * depend on this. The time starts at "00:00", and the calendar and wheel callbacks write the
 * shared year, month, day, hour and minute strings and refresh the tab labels. Commit passes the
 * five strings to the listener and dismisses; close only dismisses.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class FormPickDateTimePopup extends BasePopupWindow implements View.OnClickListener {
    private OnPickListener onPickListener;
    private TabLayout tabLayout;
    private ViewGroup timePickerLayout;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;
    private CalendarView cvCalendar;
    private ImageView ivClose;
    private Button btnCommit;
    private TabLayout.Tab dateTab;
    private TabLayout.Tab timeTab;
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    public FormPickDateTimePopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    /**
     * Values outside 0 to 23 are ignored. setHour(9) selects position 9, stores "09" and shows a
     * label such as "09:00".
     */
    public void setHour(int hour) {
        if (hour >= 0 && hour < 24) {
            hourPicker.setSelectedItemPosition(hour);
            this.hour = String.format(Locale.CHINA, "%02d", hour);
            // Uses the stored minute string, so setting the hour keeps the minute already shown.
            timeTab.setText(this.hour + ":" + minute);
        }
    }

    /**
     * Values outside 0 to 59 are ignored; position and value match because the minute list runs
     * from "00" to "59" in order.
     */
    public void setMinute(int minute) {
        if (minute >= 0 && minute < 60) {
            minutePicker.setSelectedItemPosition(minute);
            this.minute = String.format(Locale.CHINA, "%02d", minute);
            timeTab.setText(this.hour + ":" + this.minute);
        }
    }

    /**
     * Expects at least three dash-separated integers in year, month, day order. Integer.parseInt
     * throws NumberFormatException on a non-numeric part, and fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setDate(String date) {
        String[] split = date.split("-");
        int y = Integer.parseInt(split[0]);
        int mon = Integer.parseInt(split[1]);
        int d = Integer.parseInt(split[2]);
        cvCalendar.scrollToCalendar(y, mon, d);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_date_time_picker);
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
        tabLayout = findViewById(R.id.tl_popup_date_time_picker_tab);
        timePickerLayout = findViewById(R.id.layout_popup_date_time_picker_time);
        hourPicker = findViewById(R.id.wp_popup_date_time_picker_time_hour);
        minutePicker = findViewById(R.id.wp_popup_date_time_picker_time_minute);
        cvCalendar = findViewById(R.id.cv_popup_date_time_picker_calendar);
        ivClose = findViewById(R.id.iv_popup_date_time_picker_close);
        btnCommit = findViewById(R.id.btn_popup_date_time_picker_commit);
    }

    private void initData() {
        // Matches the "00:00" label initTab gives the time tab, so the stored time and the label
        // agree until a wheel moves.
        hour = "00";
        minute = "00";
        initTab();
        initTime();

        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // The only place the date fields and the date tab's label are set; commit reads whatever
        // this callback last stored.
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                year = String.valueOf(calendar.getYear());
                month = String.format(Locale.CHINA, "%02d", calendar.getMonth());
                day = String.format(Locale.CHINA, "%02d", calendar.getDay());
                dateTab.setText(year + "年" + month + "月" + day + "日");
            }
        });

        // Scrolls to the calendar's own selected day, after the select listener is attached.
        cvCalendar.scrollToSelectCalendar();
    }

    private void initTab() {
        // The date tab has no text until the calendar callback fills it in; it is added first, so
        // TabLayout selects it at the start.
        dateTab = tabLayout.newTab();
        timeTab = tabLayout.newTab().setText("00:00");
        tabLayout.addTab(dateTab);
        tabLayout.addTab(timeTab);
        // Shows the panel for the selected tab and hides the other's, so only one of the calendar
        // and the wheels is visible.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == dateTab) {
                    cvCalendar.setVisibility(View.VISIBLE);
                }
                if (tab == timeTab) {
                    timePickerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == dateTab) {
                    cvCalendar.setVisibility(View.GONE);
                }
                if (tab == timeTab) {
                    timePickerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTime() {
        List<String> hourList = new ArrayList<>();
        // Fills positions 0 to 23 with "00" to "23", which keeps each wheel position equal to its
        // hour.
        for (int i = 0; i < 24; i++) {
            hourList.add(String.format(Locale.CHINA, "%02d", i));
        }
        hourPicker.setData(hourList);
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format(Locale.CHINA, "%02d", i));
        }
        minutePicker.setData(minuteList);
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Takes the item's text, so the hour field is always two digits.
                hour = String.valueOf(data);
                timeTab.setText(hour + ":" + minute);
            }
        });
        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = String.valueOf(data);
                timeTab.setText(hour + ":" + minute);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, since this one listener serves both the close icon and the commit
        // button.
        switch (v.getId()) {
            case R.id.iv_popup_date_time_picker_close:
                dismiss();
                break;
            case R.id.btn_popup_date_time_picker_commit:
                // The listener is called before the popup is dismissed.
                onPickListener.onCommit(year, month, day, hour, minute);
                dismiss();
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(String year, String month, String day, String hour, String minute);
    }
}
