/*
 * Shows one car's bookings for a single day, keeping a month calendar widget and a day schedule
 * view on the same date. Picking a day in the calendar moves the day view there, and scrolling the
 * day view moves the calendar selection; either path updates the date label and asks the presenter
 * for that day's bookings. The presenter's reply arrives in showOneDayInfo, which refills
 * eventList and asks the day view to redraw. initData relies on the view fields that initView
 * looks up.
 */
package com.zalnonex.oemp.car;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.view.weekview.MonthLoader;
import com.zalnonex.oemp.view.weekview.WeekView;
import com.zalnonex.oemp.view.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarCalendarActivity extends BaseActivity implements CarCalendarView
        , View.OnClickListener {

    WeekView wvDayView;
    CalendarView cvCalendar;
    TextView tvDate;
    CarCalendarPresenter presenter;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    /**
     * The day view's month loader returns this one list for every month it asks about. It is
     * cleared and refilled on each reply, so it only ever holds the most recently fetched day.
     */
    List<WeekViewEvent> eventList = new ArrayList<>();

    String carId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_calendar;
    }

    @Override
    protected void initPresenter() {
        presenter = new CarCalendarPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {

        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        cvCalendar = findViewById(R.id.cv_car_calendar);
        tvDate = findViewById(R.id.tv_car_calendar_date);
        wvDayView = findViewById(R.id.wv_car_calendar_weekView);

    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);

        // getStringExtra gives null when the launching intent has no "id" extra, and that value is
        // passed unchanged to every request.
        carId = getIntent().getStringExtra("id");

        cvCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvToolbarTitle.setText(year + "年" + month + "月");

            }
        });

        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Skipping when the day view already shows the picked day keeps the two listeners
                // from driving each other repeatedly. Once both widgets agree, neither moves the
                // other or fetches again.
                if (!isSameDay(wvDayView.getFirstVisibleDay(), calendar)) {
                    showToday(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(new Date(calendar.getTimeInMillis()));
                    wvDayView.goToDate(cal);
                    // Month and day are not zero-padded, so single-digit values give strings like
                    // Y-3-5. The same string comes back as dateKey and is parsed with yyyy-MM-dd,
                    // which still reads the short numbers.
                    presenter.getCarOneDayInfo(carId, calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });

        wvDayView.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            @Override
            public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                // The requested year and month are ignored, and the current day's events are
                // always returned.
                return eventList;

            }
        });

        wvDayView.setScrollListener(new WeekView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(java.util.Calendar newFirstVisibleDay, java.util.Calendar oldFirstVisibleDay) {
                // This uses the same guard as the calendar listener, so a scroll caused by
                // goToDate onto the already selected day does not fetch twice.
                if (!isSameDay(wvDayView.getFirstVisibleDay(), cvCalendar.getSelectedCalendar())) {
                    int day = newFirstVisibleDay.get(java.util.Calendar.DAY_OF_MONTH);
                    // java.util.Calendar months start at 0 while the calendar widget's start at 1,
                    // hence the +1 here and in isSameDay.
                    int month = newFirstVisibleDay.get(java.util.Calendar.MONTH) + 1;
                    int year = newFirstVisibleDay.get(java.util.Calendar.YEAR);
                    showToday(year, month, day);
                    cvCalendar.scrollToCalendar(year, month, day, true);
                    presenter.getCarOneDayInfo(carId, year + "-" + month + "-" + day);
                }
            }
        });


        // The initial state is the widget's current date: the title, the label and the first fetch
        // all use it.
        tvToolbarTitle.setText(cvCalendar.getCurYear() + "年" + cvCalendar.getCurMonth() + "月");
        showToday(cvCalendar.getCurYear(), cvCalendar.getCurMonth(), cvCalendar.getCurDay());
        presenter.getCarOneDayInfo(carId, cvCalendar.getCurYear() + "-" + cvCalendar.getCurMonth() + "-" + cvCalendar.getCurDay());

    }


    private void showToday(int year, int month, int day) {
        tvDate.setText(year + "年" + month + "月" + day + "日");
    }

    // 判断当前XWeekView中显示的日期是否是选中日期
    private boolean isSameDay(java.util.Calendar rawDay, Calendar other) {
        if (rawDay == null || other == null)
            return true;
        if (rawDay.get(java.util.Calendar.YEAR) == other.getYear()
                && rawDay.get(java.util.Calendar.MONTH) + 1 == other.getMonth()
                && rawDay.get(java.util.Calendar.DAY_OF_MONTH) == other.getDay()) {

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back://后退
                this.finish();
                break;
        }
    }


    @Override
    public void showOneDayInfo(String dateKey, List<CarUseInfo> dataList) {
        //每日详情数据
        eventList.clear();
        for (CarUseInfo carUseInfo : dataList) {
            WeekViewEvent event2 = new WeekViewEvent();
            // The id is taken before the add, so events are numbered 0, 1, 2 in list order.
            event2.setId(eventList.size());
            event2.setName(carUseInfo.getTitle());
            // Eight hex digits are read as alpha then RGB, so the leading 26 makes the fill mostly
            // transparent.
            event2.setColor(Color.parseColor("#264C88FF"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Start and end times are expected as HH:mm and are joined to the day's date to match
            // the pattern above.
            String startTime = dateKey + " " + carUseInfo.getStartAtTime();
            String endTime = dateKey + " " + carUseInfo.getEndAtTime();
            java.util.Calendar calendarStart = null;
            java.util.Calendar calendarEnd = null;
            try {
                calendarStart = java.util.Calendar.getInstance();
                calendarEnd = java.util.Calendar.getInstance();
                calendarStart.setTime(sdf.parse(startTime));
                event2.setStartTime(calendarStart);
                calendarEnd.setTime(sdf.parse(endTime));
                event2.setEndTime(calendarEnd);
            } catch (ParseException e) {
                showToast("时间参数不合法");
            }
            // If a parse fails, the toast is shown and the event is still added, carrying only
            // whichever time was set before the failure.
            eventList.add(event2);
        }
        // The redraw makes the day view read eventList again through its month loader.
        wvDayView.notifyDatasetChanged();
    }
}
