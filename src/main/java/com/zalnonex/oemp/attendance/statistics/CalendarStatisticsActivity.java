/*
 * Shows a month calendar of attendance marks for one user and the records of a selected day. Data
 * is requested from CalendarStatisticsPresenter and comes back through showCalendarScheme,
 * showOneDayInfo and onInfoGetFailed. The user ID comes from the launching intent and falls back
 * to the one saved in the "personal" SPUtils store. Month changes request month marks, day
 * selection requests that day's records, and initData requests both for the current date once at
 * start. showOneDayInfo switches between an empty-state card and the record list, which
 * AttendanceAdapter renders.
 */
package com.zalnonex.oemp.attendance.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class CalendarStatisticsActivity extends BaseActivity implements CalendarStatisticsView, View.OnClickListener {
    CalendarView cvCalendar;
    TextView tvTitleDate;
    ImageView ivPreviousMonth;
    ImageView ivNextMonth;
    TextView tvOneDayDate;
    TextView tvAdditional;
    TextView tvHeader;
    RecyclerView rvOneDayAttendance;
    CardView cvOneDayNone;
    TextView tvNoneTip;
    CalendarStatisticsPresenter presenter;

    String userId;
    AttendanceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initPresenter() {
        presenter = new CalendarStatisticsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setToolbarTitle("考勤统计");
        this.cvCalendar = findViewById(R.id.cv_statistics_calendar);
        this.tvTitleDate = findViewById(R.id.tv_statistics_now_month);
        this.ivPreviousMonth = findViewById(R.id.iv_statistics_previous_month);
        this.ivPreviousMonth.setOnClickListener(this);
        this.ivNextMonth = findViewById(R.id.iv_statistics_next_month);
        this.ivNextMonth.setOnClickListener(this);
        this.tvOneDayDate = findViewById(R.id.tv_statistics_one_day_date);
        this.tvAdditional = findViewById(R.id.tv_statistics_one_day_additional);
        this.tvNoneTip = findViewById(R.id.tv_statistics_one_day_none_tip);
        this.tvHeader = findViewById(R.id.tv_statistics_one_day_header);

        this.rvOneDayAttendance = findViewById(R.id.rv_statistics_one_day_attendance);
        this.cvOneDayNone = findViewById(R.id.cv_statistics_one_day_none);
    }

    @Override
    protected void initData() {
        // An absent or empty extra falls back to the stored ID, which itself defaults to an empty
        // string.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = SPUtils.getInstance("personal").getString("userId", "");
        }
        adapter = new AttendanceAdapter(this);
        rvOneDayAttendance.setLayoutManager(new LinearLayoutManager(this));
        rvOneDayAttendance.setAdapter(adapter);

        //设置日历的日期范围，超过此日期范围的日期不可选择，目前设置为公元1970年1月1日至今
        cvCalendar.setRange(1970, 1, 1,
                cvCalendar.getCurYear(), cvCalendar.getCurMonth(), cvCalendar.getCurDay());
        // The listeners are attached after this scroll, and the first loads are requested
        // explicitly at the end of initData.
        cvCalendar.scrollToCurrent();
        //月份改变监听
        cvCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Title month is unpadded, e.g. month 3 shows as 3月.
                tvTitleDate.setText(year + "年" + month + "月");
                // Reloads the calendar marks for the month now displayed.
                presenter.getMonthData(year, month, userId);
            }
        });
        //日期选择监听
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // Month and day are zero-padded: month 3 and day 7 give 03月07日.
                tvOneDayDate.setText(year + "年" + (month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");
                presenter.getOneDayInfo(year, month, day, userId);
            }
        });

        //获取当前年月日
        int curYear = cvCalendar.getCurYear();
        int curMonth = cvCalendar.getCurMonth();
        int curDay = cvCalendar.getCurDay();
        //首次加载初始化标题日期和列表日期
        tvTitleDate.setText(curYear + "年" + curMonth + "月");
        // Same padding as the selection listener, so the first load matches later selections.
        tvOneDayDate.setText(curYear + "年" + (curMonth < 10 ? "0" + curMonth : curMonth) + "月" + (curDay < 10 ? "0" + curDay : curDay) + "日");
        //加载月考勤日历数据
        presenter.getMonthData(curYear, curMonth, userId);
        //加载单日考勤数据
        presenter.getOneDayInfo(curYear, curMonth, curDay, userId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showCalendarScheme(Map<String, Calendar> map) {
        // Replaces the calendar's marks with the presenter's map.
        cvCalendar.setSchemeDate(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_statistics_previous_month:
                cvCalendar.scrollToPre(true);
                break;
            case R.id.iv_statistics_next_month:
                cvCalendar.scrollToNext(true);
                break;
        }
    }

    @Override
    public void showOneDayInfo(OneDayAttendance oneDayAttendance) {
        // A null result leaves the previously shown day unchanged.
        if (oneDayAttendance == null) {
            return;
        }

        if (!TextUtils.isEmpty(oneDayAttendance.getHeader())) {
            tvHeader.setText(oneDayAttendance.getHeader());
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // A rest day with records falls through and shows them like a normal day; only an empty
        // rest day gets the rest-day tip.
        if (oneDayAttendance.isRestDay()) {
            if (oneDayAttendance.getList() == null || oneDayAttendance.getList().size() == 0) {
                tvNoneTip.setText("今天休息日");
                cvOneDayNone.setVisibility(View.VISIBLE);
                rvOneDayAttendance.setVisibility(View.GONE);
                tvAdditional.setVisibility(View.GONE);
                return;
            }
        }

        // A working day without records shows the no-data tip and hides the list and the
        // additional text.
        if (oneDayAttendance.getList() == null || oneDayAttendance.getList().size() == 0) {
            tvNoneTip.setText("暂无考勤数据");
            cvOneDayNone.setVisibility(View.VISIBLE);
            rvOneDayAttendance.setVisibility(View.GONE);
            tvAdditional.setVisibility(View.GONE);
            return;
        }

        cvOneDayNone.setVisibility(View.GONE);
        rvOneDayAttendance.setVisibility(View.VISIBLE);
        // Shown only when both text and colour are present; the colour string must be a format
        // Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if (!TextUtils.isEmpty(oneDayAttendance.getDuty().getAdditionalText()) && !TextUtils.isEmpty(oneDayAttendance.getDuty().getAdditionalColor())) {
            tvAdditional.setText(oneDayAttendance.getDuty().getAdditionalText());
            tvAdditional.setTextColor(Color.parseColor(oneDayAttendance.getDuty().getAdditionalColor()));
            tvAdditional.setVisibility(View.VISIBLE);
        } else {
            tvAdditional.setVisibility(View.GONE);
        }
        // setData only swaps the reference, so the notify call is what redraws the rows.
        adapter.setData(oneDayAttendance.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInfoGetFailed(String message) {
        // Failures are only logged; the screen keeps whatever it showed before.
        Logger.d(message);
    }
}
