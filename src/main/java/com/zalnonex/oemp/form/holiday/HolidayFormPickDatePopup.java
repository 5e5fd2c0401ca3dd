/*
 * Shows a bottom-anchored popup for picking a leave start or end: a calendar date always, plus
 * either a morning/afternoon choice or an hour and minute, depending on the unit passed in. Each
 * picker's selection listener writes its value into a string field and mirrors it onto that
 * picker's tab. The tab listener shows one picker and hides the others. The commit button passes
 * the stored fields to the OnPickListener. The constructor must finish initView before initData,
 * because initData wires listeners onto the views that initView looks up.
 */
package com.zalnonex.oemp.form.holiday;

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

public class HolidayFormPickDatePopup extends BasePopupWindow implements View.OnClickListener {

    // 暂存选择的年、月、日、上下午、时、分
    private String year;
    /**
     * Year, month and day stay null until the calendar fires onCalendarSelect, and are committed
     * as they are at that moment.
     */
    private String month;
    private String day;
    private String noon;
    private String hour;
    private String minute;

    // 一级界面的元素
    private TabLayout.Tab dateTab;
    /**
     * Tab for the morning/afternoon picker; it is only added to the TabLayout when the unit is
     * "半天".
     */
    private TabLayout.Tab noneTab;
    private TabLayout.Tab timeTab;
    private TabLayout tabLayout;
    private ViewGroup timePickerLayout;
    private CalendarView cvCalendar;
    private ImageView ivClose;
    private Button btnCommit;

    // 二级界面的元素
    private WheelPicker noonPicker;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;

    /**
     * Unit label that decides which extra tab is shown; any value other than "半天" or "小时" leaves
     * only the date tab.
     */
    private String unit;
    private OnPickListener onPickListener;

    /**
     * Gravity is set before the views are wired, and initView runs first so that the fields
     * initData uses are not null.
     */
    public HolidayFormPickDatePopup(Context context, String unit, OnPickListener onPickListener) {
        super(context);
        this.unit = unit;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    /**
     * Out-of-range hours are ignored. A valid hour moves the wheel, because wheel position equals
     * hour value, and refreshes the stored string and the tab text; for example, 9 gives "09" and
     * a tab of "09:00" while the minute is still "00".
     */
    public void setHour(int hour) {
        if (0 <= hour && hour < 24) {
            hourPicker.setSelectedItemPosition(hour);
            this.hour = String.format(Locale.CHINA, "%02d", hour);
            timeTab.setText(this.hour + ":" + this.minute);
        }
    }

    /**
     * Same contract as setHour: positions 0 to 59 map directly to minute values, and anything else
     * is ignored.
     */
    public void setMinute(int minute) {
        if (0 <= minute && minute < 60) {
            minutePicker.setSelectedItemPosition(minute);
            this.minute = String.format(Locale.CHINA, "%02d", minute);
            timeTab.setText(this.hour + ":" + this.minute);
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.tl_popup_holiday_picker_tab);
        noonPicker = findViewById(R.id.wp_popup_holiday_picker_noon);
        timePickerLayout = findViewById(R.id.layout_popup_holiday_picker_time);
        hourPicker = findViewById(R.id.wp_popup_holiday_picker_time_hour);
        minutePicker = findViewById(R.id.wp_popup_holiday_picker_time_minute);
        cvCalendar = findViewById(R.id.cv_popup_holiday_picker_calendar);
        ivClose = findViewById(R.id.iv_popup_holiday_picker_close);
        btnCommit = findViewById(R.id.btn_popup_holiday_picker_commit);
    }

    private void initData() {
        // These defaults match the tabs' initial texts "00:00" and "上午", so tab text and stored
        // values agree before any selection.
        hour = "00";
        minute = "00";
        noon = "上午";

        initTab();
        initNoon();
        initTime();

        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                year = String.valueOf(calendar.getYear());
                // Month and day are zero-padded, so 2024-3-5 becomes year "2024", month "03", day
                // "05" and the tab reads "2024年03月05日".
                month = String.format(Locale.CHINA, "%02d", calendar.getMonth());
                day = String.format(Locale.CHINA, "%02d", calendar.getDay());

                dateTab.setText(year + "年" + month + "月" + day + "日");
            }
        });
        // Scrolls the calendar view to its currently selected date when the popup is built.
        cvCalendar.scrollToSelectCalendar();
    }

    private void initTab() {

        dateTab = tabLayout.newTab();
        noneTab = tabLayout.newTab().setText("上午");
        timeTab = tabLayout.newTab().setText("00:00");

        tabLayout.addTab(dateTab);
        // Exactly one extra tab at most is added: the noon tab for "半天", the time tab for "小时",
        // and none for any other unit.
        if ("半天".equals(unit)) {
            tabLayout.addTab(noneTab);
        }
        if ("小时".equals(unit)) {
            tabLayout.addTab(timeTab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Visibility follows the tab selection, so only the panel of the selected tab is
                // visible; tabs that were never added never trigger these branches.
                if (tab == dateTab) cvCalendar.setVisibility(View.VISIBLE);
                if (tab == noneTab) noonPicker.setVisibility(View.VISIBLE);
                if (tab == timeTab) timePickerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == dateTab) cvCalendar.setVisibility(View.GONE);
                if (tab == noneTab) noonPicker.setVisibility(View.GONE);
                if (tab == timeTab) timePickerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

        });
        
    }

    private void initNoon() {
        List<String> noons = new ArrayList<>();
        noons.add("上午");
        noons.add("下午");
        noonPicker.setData(noons);
        noonPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel data is the two labels added above, so data is the label text itself.
                noon = String.valueOf(data);
                noneTab.setText(noon);
            }
        });
    }

    private void initTime() {
        List<String> hours = new ArrayList<>();
        // Hours are listed in order from "00" to "23", so a wheel index equals its hour; setHour
        // relies on this when it selects by position.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.CHINA, "%02d", i));
        }
        hourPicker.setData(hours);

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format(Locale.CHINA, "%02d", i));
        }
        minutePicker.setData(minutes);

        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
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
        switch (v.getId()) {
            case R.id.iv_popup_holiday_picker_close:
                dismiss();
                break;

            case R.id.btn_popup_holiday_picker_commit:
                // All six fields are passed whatever the unit; noon, hour and minute keep their
                // defaults when their tab was never shown.
                onPickListener.onCommit(year, month, day, noon, hour, minute);
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_holiday_date_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup in from one full height below to its resting place over 250 ms;
        // dismissal reverses this.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    /**
     * Receives the picked values as strings: a four-digit year, two-digit month, day, hour and
     * minute, and the noon label.
     */
    public interface OnPickListener {
        void onCommit(String year, String month, String day, String noon, String hour, String minute);
    }
}
