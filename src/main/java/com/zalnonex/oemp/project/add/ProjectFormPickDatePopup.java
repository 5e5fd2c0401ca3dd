/*
 * Shows a bottom-anchored popup that lets the user pick a calendar day and a morning or afternoon
 * half, then reports both through OnPickListener. The constructor looks up the views, then wires a
 * two-tab bar whose tabs switch between the calendar and a two-item wheel, and each tab's text
 * mirrors the current choice. Calendar selections fill the year, month and day fields, and the
 * wheel fills noon. The commit button hands these four strings to the listener and closes the
 * popup, while the close icon only closes it.
 */
package com.zalnonex.oemp.project.add;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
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

public class ProjectFormPickDatePopup extends BasePopupWindow implements View.OnClickListener {

    private TabLayout tabLayout;
    private CalendarView cvCalendar;
    private ImageView ivClose;
    private Button btnCommit;

    private TabLayout.Tab dateTab;
    private TabLayout.Tab noneTab;

    private WheelPicker noonPicker;

    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String noon;

    private OnPickListener onPickListener;


    /**
     * initView must run before initData, since initData attaches listeners to the views initView
     * looks up. onPickListener is dereferenced on commit, so it must not be null.
     */
    public ProjectFormPickDatePopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_holiday_date_picker);
    }


    /**
     * Show and dismiss use mirrored bounds (1 to 0, then 0 to 1) with the same 250 duration, so
     * the panel leaves the way it came in.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 250);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }


    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_popup_holiday_picker_tab);
        noonPicker = (WheelPicker) findViewById(R.id.wp_popup_holiday_picker_noon);

        cvCalendar = (CalendarView) findViewById(R.id.cv_popup_holiday_picker_calendar);

        ivClose = (ImageView) findViewById(R.id.iv_popup_holiday_picker_close);

        btnCommit = (Button) findViewById(R.id.btn_popup_holiday_picker_commit);
    }


    private void initData() {
        // noon starts as 上午 so it matches the first wheel entry and the second tab's initial text
        // before the user touches the wheel.
        hour = "00";
        minute = "00";
        noon = "上午";
        // initTab has to come before the calendar listener is registered, because onCalendarSelect
        // writes into dateTab.
        initTab();
        initNoon();

        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }


            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = String.valueOf(calendar.getYear());
                month = String.format(Locale.CHINA, "%02d", calendar.getMonth());
                day = String.format(Locale.CHINA, "%02d", calendar.getDay());
                dateTab.setText(year + "年" + month + "月" + day + "日");
            }
        });
        cvCalendar.scrollToSelectCalendar();
    }


    private void initTab() {
        dateTab = tabLayout.newTab();
        noneTab = tabLayout.newTab().setText("上午");
        tabLayout.addTab(dateTab);
        tabLayout.addTab(noneTab);
        // The listener is attached after both tabs are added, so the initial visibility of the
        // calendar and the wheel comes from the layout. After that, the selected tab's panel is
        // shown and the unselected tab's panel is hidden.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == dateTab) {
                    cvCalendar.setVisibility(View.VISIBLE);
                }
                if (tab == noneTab) {
                    noonPicker.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == dateTab) {
                    cvCalendar.setVisibility(View.GONE);
                }
                if (tab == noneTab) {
                    noonPicker.setVisibility(View.GONE);
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void initNoon() {
        List<String> noons = new ArrayList<>();
        noons.add("上午");
        noons.add("下午");
        noonPicker.setData(noons);
        // Each wheel change updates both the value sent on commit and the second tab's label.
        noonPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                noon = String.valueOf(data);
                noneTab.setText(noon);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the commit button reports the pick. The close icon discards it without calling the
        // listener.
        switch (v.getId()) {
            case R.id.btn_popup_holiday_picker_commit:
                onPickListener.onCommit(year, month, day, noon);
                dismiss();
                break;
            case R.id.iv_popup_holiday_picker_close:
                dismiss();
                break;
        }
    }


    public interface OnPickListener {

        /**
         * 选中后回调
         *
         * @param year  选中的年份
         * @param month 选中的月份
         * @param day   选中的日期
         * @param noon  选中的上午或下午
         */
        void onCommit(String year, String month, String day, String noon);

    }

}
