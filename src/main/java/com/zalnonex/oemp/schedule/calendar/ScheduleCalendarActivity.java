/*
 * Lets the user pick a date on a calendar widget and returns its year and month to the caller as
 * an activity result, then closes. The header text follows the displayed year as it changes.
 */
package com.zalnonex.oemp.schedule.calendar;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.schedule.SchedulePresenter;

public class ScheduleCalendarActivity extends BaseActivity implements ScheduleCalendarView {
    CalendarView cvCalendar;
    TextView tvYear;
    /**
     * Created in initPresenter and handed to the base class through getPresenter.
     */
    SchedulePresenter presenter;
    @Override
    protected void initPresenter() {
        presenter = new SchedulePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists from API 23 on, so older versions skip it; layout
        // fullscreen lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setToolbarTitle("日历");
        cvCalendar = findViewById(R.id.cv_schedule_calendar);
        tvYear = findViewById(R.id.tv_schedule_calendar_year);
    }

    @Override
    protected void initData() {
        // Opens on the year-selection layout at the current year, with the header set to match.
        cvCalendar.showYearSelectLayout(cvCalendar.getCurYear());
        tvYear.setText(cvCalendar.getCurYear() + "年");
        cvCalendar.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                tvYear.setText(year + "年");
            }
        });
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Intent intent = new Intent();
                intent.putExtra("year", calendar.getYear());
                intent.putExtra("month", calendar.getMonth());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_calendar;
    }
}
