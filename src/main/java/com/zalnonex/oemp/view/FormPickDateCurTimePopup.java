/*
 * Shows a bottom-anchored popup where the user picks a date on a calendar and a time on hour and
 * minute wheels, with two tabs switching which panel is visible. Each constructor stores the
 * listener, finds the views, then runs initData, which seeds the hour and minute from the clock,
 * builds the tabs and wheels, and wires the listeners. The calendar and wheel callbacks write the
 * shared year, month, day, hour and minute strings and refresh the tab labels. Commit passes those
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
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * Both wheels list values rotated to begin at the current time, so a wheel position is not the
 * hour or minute itself; the hour and minute are read from the selected item's text.
 */
public class FormPickDateCurTimePopup extends BasePopupWindow implements View.OnClickListener {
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
    /**
     * Set only by the calendar's select callback, as the year digits and two-digit month and day.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Seeded from the clock in initData, so committing without moving a wheel reports the current
     * time; each wheel callback overwrites its own field.
     */
    private String hour;
    private String minute;

    /**
     * With no date, initData scrolls the calendar to its own selected day; initView must run
     * before initData, which uses the found views.
     */
    public FormPickDateCurTimePopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData(null);
    }

    /**
     * The array is read as date[0] year, date[1] month and date[2] day, so it needs at least three
     * entries.
     */
    public FormPickDateCurTimePopup(Context context, int[] date, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData(date);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_date_time_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content up from one full height below into place over 250 ms; the dismiss
        // animation runs the same path in reverse.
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

    private void initData(int[] date) {
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // The %02d pattern pads to two digits, so hour 7 becomes "07", matching the text of the
        // wheel items.
        hour = String.format(Locale.CHINA, "%02d", nowHour);
        minute = String.format(Locale.CHINA, "%02d", nowMinute);
        initTab();
        initTime();

        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // The only place the date fields and the date tab's label are set; the commit button reads
        // whatever this callback last stored.
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                year = String.valueOf(calendar.getYear());
                // Padded the same way as the wheels, so month 3 becomes "03".
                month = String.format(Locale.CHINA, "%02d", calendar.getMonth());
                day = String.format(Locale.CHINA, "%02d", calendar.getDay());
                dateTab.setText(year + "年" + month + "月" + day + "日");
            }
        });

        // The calendar is scrolled only after the select listener is attached, so a selection made
        // by the scroll can reach the callback.
        if (date == null) {
            cvCalendar.scrollToSelectCalendar();
        } else {
            cvCalendar.scrollToCalendar(date[0], date[1], date[2]);
        }
    }

    private void initTab() {
        // Created with no text; its label appears once the calendar callback writes the chosen
        // day.
        dateTab = tabLayout.newTab();
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        timeTab = tabLayout.newTab().setText(String.format(Locale.CHINA, "%02d", nowHour) + ":" +
                String.format(Locale.CHINA, "%02d", nowMinute));
        // The date tab is added first, so it is the tab TabLayout selects at the start.
        tabLayout.addTab(dateTab);
        tabLayout.addTab(timeTab);
        // Shows the panel for the selected tab and hides the other's, so only one of the calendar
        // and the time wheels is visible at a time.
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
        // Wheels start at the current hour/minute and wrap around to the earlier values
        List<String> hourList = new LinkedList<>();
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 14:37 this loop adds "14" to "23", and the next loop adds "00" to "13", giving 24
        // entries that begin at the current hour.
        for (int i = nowHour; i <= 23; i++) {
            hourList.add(String.format(Locale.CHINA, "%02d", i));
        }
        nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < nowHour; i++) {
            hourList.add(String.format(Locale.CHINA, "%02d", i));
        }
        hourPicker.setData(hourList);

        List<String> minuteList = new LinkedList<>();
        // Built the same way: at minute 37 the list runs "37" to "59", then "00" to "36", for 60
        // entries.
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        for (int i = nowMinute; i <= 59; i++) {
            minuteList.add(String.format(Locale.CHINA, "%02d", i));
        }
        nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
        for (int i = 0; i < nowMinute; i++) {
            minuteList.add(String.format(Locale.CHINA, "%02d", i));
        }
        minutePicker.setData(minuteList);

        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The value is the item's own text rather than its position, because the rotated
                // list puts "14" at position 0 in the example above.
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
        // Dispatches on view id, since this one listener is attached to both the close icon and
        // the commit button.
        switch (v.getId()) {
            case R.id.iv_popup_date_time_picker_close:
                dismiss();
                break;
            case R.id.btn_popup_date_time_picker_commit:
                // The five strings are passed as last stored; the listener is called before the
                // popup is dismissed.
                onPickListener.onCommit(year, month, day, hour, minute);
                dismiss();
                break;
        }
    }

    public interface OnPickListener {
        void onCommit(String year, String month, String day, String hour, String minute);
    }
}
