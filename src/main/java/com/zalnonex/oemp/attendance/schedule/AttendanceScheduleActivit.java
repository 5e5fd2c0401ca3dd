/*
 * Shows a monthly schedule calendar and the details of one selected day. initData wires the
 * calendar's month-change and date-select events to the presenter. The presenter fetches the
 * month's coloured marks or one day's details and calls back getScheduleSuccess or
 * getScheduleDaySuccess. Month requests use a zero-padded "year-MM" string and day requests
 * "year-MM-dd". The day callback either fills the detail card or swaps it for a message card.
 */
package com.zalnonex.oemp.attendance.schedule;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.HashMap;

public class AttendanceScheduleActivit extends BaseActivity implements AttendanceScheduleView {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_attendance_schedule_rest)
    TextView tvRest;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_attendance_schedule_previous_month)
    ImageView ivPreviousMonth;
    @BindView(R.id.tv_attendance_schedule_now_month)
    TextView tvNowMonth;
    @BindView(R.id.iv_attendance_schedule_next_month)
    ImageView ivNextMonth;

    @BindView(R.id.cv_attendance_schedule_calendar)
    CalendarView cvCalendar;
    @BindView(R.id.ll_attendance_schedule_card)
    LinearLayout llCard;
    @BindView(R.id.cl_attendance_schedule_calendarLayout)
    CalendarLayout clCalendarLayout;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.iv_include_attendance_color)
    ImageView ivColor;
    @BindView(R.id.tv_include_attendance_day)
    TextView tvDay;
    @BindView(R.id.tv_include_attendance_atten)
    TextView tvAtten;
    @BindView(R.id.tv_include_attendance_times)
    TextView tvTimes;
    @BindView(R.id.tv_attendance_schedule_tip)
    TextView tvTip;
    @BindView(R.id.cv_attendance_schedule_none)
    CardView cvNone;
    /**
     * Created in initPresenter; every data request on this screen goes through it.
     */
    private AttendanceSchedulePresenter presenter;
    /**
     * Maps a day's times code ("one", "two", "three") to the icon in the day card; these are the
     * same codes the presenter turns into calendar colours.
     */
    private HashMap<String, Integer> timesMap;

    @Override
    protected void initPresenter() {
        presenter = new AttendanceSchedulePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_schedule;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setToolbarTitle("排班表");
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Builds a small stroked, rounded 8 by 8 grey shape and puts it left of the rest label,
        // matching the grey the presenter uses for rest days.
        GradientDrawable gd = new PackageDrawable().setStroke(true)
                .setStrokeWidth(1).setConer(8).setSize(8, 8).setColor(0xff999999).lock(this).Package();
        tvRest.setCompoundDrawablesWithIntrinsicBounds(gd, null, null, null);
        // Moves the calendar to today before the listeners are attached.
        cvCalendar.scrollToCurrent();
        cvCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is shown unpadded here, so month 3 reads "3月" while the request below
                // sends "03".
                tvNowMonth.setText(year + "年" + month + "月");
                // Padding matters because the presenter strips the dash and appends a two-digit
                // day, so each mark key is year, two-digit month and two-digit day run together.
                presenter.getScheduleMonth(year + "-" + ((month < 10) ? ("0" + month) : month));
            }
        });
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // For example, day 7 of month 3 is sent as year-03-07; the response reaches
                // getScheduleDaySuccess.
                presenter.getScheduleDay(year + "-" + ((month < 10) ? ("0" + month) : month) + "-" + ((day < 10) ? ("0" + day) : day));
            }
        });
        // The first load is requested directly here for today's month and today's day.
        int curYear = cvCalendar.getCurYear();
        int curMonth = cvCalendar.getCurMonth();
        int curDay = cvCalendar.getCurDay();
        tvNowMonth.setText(curYear + "年" + curMonth + "月");
        presenter.getScheduleMonth(curYear + "-" + ((curMonth < 10) ? ("0" + curMonth) : curMonth));
        presenter.getScheduleDay(curYear + "-" + ((curMonth < 10) ? ("0" + curMonth) : curMonth) + "-" + ((curDay < 10) ? ("0" + curDay) : curDay));
        timesMap = new HashMap<>();
        timesMap.put("one", R.mipmap.atten_point_list_blue);
        timesMap.put("two", R.mipmap.atten_point_list_red);
        timesMap.put("three", R.mipmap.atten_point_list_orange);
    }

    @Override
    public void getScheduleSuccess(HashMap<String, Calendar> schemes) {
        // Adds the presenter's marks, keyed by date string, to the calendar.
        cvCalendar.addSchemeDate(schemes);
    }

    @Override
    public void getScheduleFailed(String failedMsg) {

    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_title, R.id.iv_attendance_schedule_previous_month, R.id.iv_attendance_schedule_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_attendance_schedule_next_month:
                // The true argument asks the calendar to animate the scroll.
                cvCalendar.scrollToNext(true);
                break;
            case R.id.iv_attendance_schedule_previous_month:
                cvCalendar.scrollToPre(true);
                break;
            case R.id.iv_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void getScheduleDaySuccess(AttendanceScheduleGetDayBean getDayBean) {
        // An empty no-data message means the day has a schedule: the detail card is filled and
        // shown and the message card hidden; otherwise only the message card shows, carrying that
        // message.
        if (TextUtils.isEmpty(getDayBean.getData().getNoDataMessage())) {
            llCard.setVisibility(View.VISIBLE);
            // The times code selects the icon from timesMap, so it has to be one of that map's
            // three keys.
            ivColor.setImageResource(timesMap.get(getDayBean.getData().getTimes()));
            tvDay.setText(getDayBean.getData().getTitle());
            tvTimes.setText(getDayBean.getData().getBody());
            tvAtten.setText(getDayBean.getData().getTime());
            cvNone.setVisibility(View.GONE);
        } else {
            llCard.setVisibility(View.GONE);
            cvNone.setVisibility(View.VISIBLE);
            tvTip.setText(getDayBean.getData().getNoDataMessage());
        }
    }

    @Override
    public void getScheduleDayFailed(String failedMsg) {

    }
}
