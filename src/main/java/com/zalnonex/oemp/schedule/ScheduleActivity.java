/*
 * Runs the schedule home screen: a month or week calendar on top, and below it either a list of
 * the selected day's schedules or an hourly day view with a strip of all-day items. Selecting a
 * calendar day and scrolling the day view keep each other in step, and each such change asks the
 * presenter for that day's data, while month changes ask for month data. The presenter answers
 * through the ScheduleView callbacks, which feed the two adapters, the day view's event list and
 * the calendar's marks. Tapping a timed or all-day item opens a BubbleDetail at the touch point,
 * and from there the detail screen.
 */
package com.zalnonex.oemp.schedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshScheduleListEvent;
import com.zalnonex.oemp.schedule.calendar.ScheduleCalendarActivity;
import com.zalnonex.oemp.schedule.create.ScheduleCreateActivity;
import com.zalnonex.oemp.schedule.detail.ScheduleDetailActivity;
import com.zalnonex.oemp.schedule.list.ScheduleListActivity;
import com.zalnonex.oemp.view.EmptyRecyclerView;
import com.zalnonex.oemp.view.weekview.MonthLoader;
import com.zalnonex.oemp.view.weekview.WeekView;
import com.zalnonex.oemp.view.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程管理首页
 *
 */
public class ScheduleActivity extends BaseActivity implements ScheduleView, View.OnClickListener {

    /**
     * These view fields are bound in initView and used from initData on, so initData depends on
     * initView having run first.
     */
    View viewStatusBar;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    TextView tvToolbarAllSchedule;
    CalendarView cvCalendar;
    CalendarLayout cvLayout;
    TextView tvToday;
    TextView tvShowType;
    ViewGroup layoutDay;
    ViewGroup layoutList;
    ViewGroup layoutAllDay;  //有全天日程的时候显示
    EmptyRecyclerView rvList;
    View emptyView;
    RecyclerView rvAllDayList;
    WeekView wvDay;
    FloatingActionButton fabAdd;

    /**
     * Holds only the temporary one-pixel anchor views for bubble dialogs, and is emptied whenever
     * a bubble is dismissed.
     */
    ViewGroup layoutSketch;

    ScheduleListAdapter listAdapter;
    ScheduleAllDayListAdapter allDayListAdapter;
    /**
     * The events handed to the day view. The month loader reads this field on every call, so
     * showDayData can replace the whole list instead of changing it in place.
     */
    List<WeekViewEvent> eventList = new ArrayList<>();

    /**
     * Last date picked on the calendar, as an unpadded year-month-day string. onRefreshEvent uses
     * it to reload that day, and it stays null until the first selection.
     */
    String selectDate;

    SchedulePresenter presenter;

    /**
     * Request code that matches the month picker's result in onActivityResult.
     */
    int SCHEDULE_CALENDAR = 100;

    @Override
    protected void initPresenter() {
        presenter = new SchedulePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23, so older devices keep their default
        // status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(options);
        }

        viewStatusBar = findViewById(R.id.view_status_bar);
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvToolbarAllSchedule = findViewById(R.id.tv_toolbar_all_schedule);
        cvCalendar = findViewById(R.id.cv_schedule_calendar);
        cvLayout = findViewById(R.id.layout_schedule_calendar);
        tvToday = findViewById(R.id.tv_schedule_calendar_date);
        tvShowType = findViewById(R.id.tv_schedule_list_show_type);
        fabAdd = findViewById(R.id.fab_schedule_add);

        rvList = findViewById(R.id.rv_schedule_list);
        rvAllDayList = findViewById(R.id.rv_schedule_all_day_list);
        wvDay = findViewById(R.id.wv_schedule_week_view);

        layoutList = findViewById(R.id.layout_schedule_list_view);
        layoutDay = findViewById(R.id.layout_schedule_day_view);
        layoutAllDay = findViewById(R.id.layout_schedule_all_day_view);
        emptyView = findViewById(R.id.layout_empty_view);

        layoutSketch = findViewById(R.id.layout_schedule_sketch);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        tvToolbarTitle.setOnClickListener(this);
        tvToolbarAllSchedule.setOnClickListener(this);
        tvShowType.setOnClickListener(this);
        fabAdd.setOnClickListener(this);

        // Tapping a row in the list view opens the detail screen directly, while the all-day items
        // below show a bubble first.
        listAdapter = new ScheduleListAdapter(this, new ScheduleListAdapter.OnItemClickListener() {
            @Override
            public void onClick(ScheduleItem data) {
                goScheduleDetail(data.getId());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setEmptyView(emptyView);
        rvList.setAdapter(listAdapter);

        allDayListAdapter = new ScheduleAllDayListAdapter(this, new ScheduleAllDayListAdapter.OnItemClickListener() {
            @Override
            public void onClick(ScheduleItem schedule, MotionEvent event) {
                showBubbleDialog(schedule, event);
            }
        });
        rvAllDayList.setLayoutManager(new LinearLayoutManager(this));
        rvAllDayList.setAdapter(allDayListAdapter);

        cvCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvToolbarTitle.setText(year + "年" + month + "月");
                // Month data is requested as a zero-padded year-month: month 3 becomes year +
                // "-03" and month 11 stays year + "-11", the same form as the yyyy-MM string used
                // at startup.
                presenter.getMonthData(year + "-" + (month < 10 ? "0" + month : month));
            }
        });
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Nothing happens when the day view already starts on the chosen day. This guard,
                // together with the matching one in the scroll listener, stops the calendar and
                // the day view from driving each other once they agree.
                if (!isSameDay(wvDay.getFirstVisibleDay(), calendar)) {
                    java.util.Calendar scrollDate = java.util.Calendar.getInstance();
                    scrollDate.setTime(new Date(calendar.getTimeInMillis()));
                    wvDay.goToDate(scrollDate);
                    showDateText(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    // Day requests are not zero-padded, so day 5 of month 3 is sent as year +
                    // "-3-5".
                    presenter.getData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                }
            }
        });
        //设置当前月份
        tvToolbarTitle.setText(cvCalendar.getCurYear() + "年" + cvCalendar.getCurMonth() + "月");


        cvCalendar.scrollToSelectCalendar();

        wvDay.setHorizontalScrollBarEnabled(false);
        // Whatever month the day view asks for, it receives the whole current eventList.
        wvDay.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            @Override
            public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                return eventList;
            }
        });
        wvDay.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect, MotionEvent clickEvent) {
                // scheduleToEvent attached the ScheduleItem as each event's object, so this cast
                // recovers it.
                ScheduleItem schedule = (ScheduleItem) event.getObj();
                showBubbleDialog(schedule, clickEvent);
            }
        });
        wvDay.setScrollListener(new WeekView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(java.util.Calendar newFirstVisibleDay, java.util.Calendar oldFirstVisibleDay) {
                // Reacts only when the new first visible day differs from the calendar's
                // selection, which ends the back-and-forth with onCalendarSelect.
                if (!isSameDay(wvDay.getFirstVisibleDay(), cvCalendar.getSelectedCalendar())) {
                    int day = newFirstVisibleDay.get(java.util.Calendar.DAY_OF_MONTH);
                    // java.util.Calendar months run from 0 to 11 and the calendar library counts
                    // from 1 to 12, hence the +1.
                    int month = newFirstVisibleDay.get(java.util.Calendar.MONTH) + 1;
                    int year = newFirstVisibleDay.get(java.util.Calendar.YEAR);
                    cvCalendar.scrollToCalendar(year, month, day, true);
                    presenter.getData(year + "-" + month + "-" + day);
                }
            }
        });

        presenter.checkPermission();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // Loads the marks for the current month at startup; later months are fetched by the
        // calendar's month-change listener.
        presenter.getMonthData(simpleDateFormat.format(new Date()));
    }

    /**
     * Compares a java.util.Calendar with the library's day by year, 1-based month and day,
     * ignoring the time of day; for example, MONTH 0 plus 1 matches library month 1. A null on
     * either side counts as a different day.
     */
    private boolean isSameDay(java.util.Calendar calendar, Calendar selected) {
        if (calendar == null || selected == null) {
            return false;
        }
        return calendar.get(java.util.Calendar.YEAR) == selected.getYear()
                && calendar.get(java.util.Calendar.MONTH) + 1 == selected.getMonth()
                && calendar.get(java.util.Calendar.DAY_OF_MONTH) == selected.getDay();
    }

    private void showBubbleDialog(ScheduleItem schedule, MotionEvent event) {
        // A one-pixel view placed at the raw touch coordinates serves as the bubble's anchor,
        // because an event drawn in the day view is only a rectangle and has no view of its own.
        View vStickView = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
        vStickView.setLayoutParams(layoutParams);
        vStickView.setLeft((int) event.getRawX());
        vStickView.setTop((int) event.getRawY());
        // Each call adds another anchor, and the dismiss listener removes all of them at once.
        layoutSketch.addView(vStickView);

        BubbleDetail bubbleDialog = new BubbleDetail(this);
        bubbleDialog.setClickedView(vStickView);
        bubbleDialog.setTitle(schedule.getTitle());
        // When both time-only fields are empty the full start and end times are shown; otherwise
        // the time-only pair is shown. The list adapter uses the same rule.
        bubbleDialog.setDate(TextUtils.isEmpty(schedule.getOnlyStartTime()) && TextUtils.isEmpty(schedule.getOnlyEndTime()) ? (schedule.getStartTime() + " - " + schedule.getEndTime()) : (schedule.getOnlyStartTime() + " - " + schedule.getOnlyEndTime()));
        bubbleDialog.setId(schedule.getId());
        bubbleDialog.setOnClickListener(new BubbleDetail.OnClickListener() {
            @Override
            public void onEnterClick(String id) {
                // Dismissing here also runs the dismiss listener below, which clears the anchor
                // view.
                bubbleDialog.dismiss();
                goScheduleDetail(id);
            }
        });
        bubbleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                layoutSketch.removeAllViews();
            }
        });
        bubbleDialog.show();
    }

    private void showDateText(int year, int month, int day) {
        // Stores the unpadded date for onRefreshEvent, then shows it with the today icon only when
        // it equals the device's current date.
        selectDate = year + "-" + month + "-" + day;
        tvToday.setText(year + "年" + month + "月" + day + "日");

        Drawable drawable;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (calendar.get(java.util.Calendar.YEAR) == year
                && calendar.get(java.util.Calendar.MONTH) + 1 == month
                && calendar.get(java.util.Calendar.DAY_OF_MONTH) == day) {
            drawable = getResources().getDrawable(R.mipmap.schedule_icon_title_today);
        } else {
            drawable = null;
        }
        // Passing null clears any today icon left over from an earlier selection.
        tvToday.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void goScheduleDetail(String id) {
        Intent intent = new Intent(this, ScheduleDetailActivity.class);
        intent.putExtra("scheduleId", id);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back: {
                finish();
            }
            break;
            case R.id.tv_schedule_list_show_type: {
                // The button text always names the view the next tap switches to: "列表视图" (list
                // view) while the day view is shown, and "日视图" (day view) while the list is shown.
                // While the day view is up, the calendar is collapsed and kept in week-only mode.
                if (layoutList.getVisibility() == View.VISIBLE) {
                    cvLayout.shrink();
                    cvLayout.setModeOnlyWeekView();
                    layoutList.setVisibility(View.GONE);
                    layoutDay.setVisibility(View.VISIBLE);
                    tvShowType.setText("列表视图");
                } else {
                    cvLayout.setModeBothMonthWeekView();
                    layoutDay.setVisibility(View.GONE);
                    layoutList.setVisibility(View.VISIBLE);
                    tvShowType.setText("日视图");
                }
            }
            break;
            case R.id.fab_schedule_add: {
                Intent intent = new Intent(this, ScheduleCreateActivity.class);
                // The create screen gets the selected day as an unpadded year-month-day, for
                // example year + "-3-5".
                intent.putExtra("date", cvCalendar.getSelectedCalendar().getYear() + "-" + cvCalendar.getSelectedCalendar().getMonth() + "-" + cvCalendar.getSelectedCalendar().getDay());
                startActivity(intent);
            }
            break;
            case R.id.tv_toolbar_all_schedule: {
                Intent intent = new Intent(this, ScheduleListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_toolbar_title: {
                Intent intent = new Intent(this, ScheduleCalendarActivity.class);
                // The picked year and month come back through onActivityResult under this request
                // code.
                startActivityForResult(intent, SCHEDULE_CALENDAR);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there is nothing to apply, so the calendar keeps its position.
        if (data == null) {
            return;
        }
        if (requestCode == SCHEDULE_CALENDAR) {
            // Absent extras fall back to the calendar's current year and month, and the calendar
            // scrolls to day 1 of the chosen month.
            int year = data.getIntExtra("year", cvCalendar.getCurYear());
            int month = data.getIntExtra("month", cvCalendar.getCurMonth());
            cvCalendar.scrollToCalendar(year, month, 1);
        }
    }

    @Override
    public void permissionDenied() {
        // A refused permission closes the screen instead of showing it.
        finish();
    }

    @Override
    public void showListData(List<ScheduleItem> list) {
        // setData only swaps the reference, so this notify call is what redraws the list.
        listAdapter.setData(list);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Converts schedules to day-view events whose ids are their positions in the output, 0, 1, 2
     * and so on. A null input gives an empty list.
     */
    private List<WeekViewEvent> scheduleToEvent(List<ScheduleItem> data) {
        List<WeekViewEvent> eventList = new ArrayList<>();
        if (data == null) {
            return eventList;
        }
        for (ScheduleItem schedule : data) {
            WeekViewEvent event = new WeekViewEvent();
            event.setObj(schedule);
            event.setId(eventList.size());
            event.setName(schedule.getTitle());
            event.setColor(Color.parseColor("#264C88FF"));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String startTime = schedule.getStartTime();
            String endTime = schedule.getEndTime();
            try {
                java.util.Calendar startCalendar = java.util.Calendar.getInstance();
                java.util.Calendar endCalendar = java.util.Calendar.getInstance();
                // Both times must follow yyyy-MM-dd HH:mm. If parsing fails, a toast is shown and
                // the event is still added with whatever times were set before the exception.
                startCalendar.setTime(simpleDateFormat.parse(startTime));
                event.setStartTime(startCalendar);
                endCalendar.setTime(simpleDateFormat.parse(endTime));
                // short events are stretched to 50 minutes so they stay readable in the day view
                if (endCalendar.getTime().getTime() - startCalendar.getTime().getTime() <= 50 * 60 * 1000L) {
                    // For example, 10:00 to 10:20 spans 20 minutes, so the end becomes 10:50. A
                    // span of exactly 50 minutes is also rewritten, while 10:00 to 12:00 is kept
                    // as it is.
                    endCalendar.setTime(startCalendar.getTime());
                    endCalendar.add(java.util.Calendar.MINUTE, 50);
                }
                event.setEndTime(endCalendar);
            } catch (ParseException e) {
                showToast("时间参数不合法");
            }
            eventList.add(event);
        }
        return eventList;
    }

    @Override
    public void showDayData(List<ScheduleItem> list) {
        // Replacing the field is enough, because the month loader reads it and hands the new list
        // to the day view the next time it loads events.
        this.eventList = scheduleToEvent(list);
        wvDay.notifyDatasetChanged();
    }

    @Override
    public void showAllDayData(List<ScheduleItem> list) {
        // The all-day strip is hidden for a null or empty list. The adapter still receives the
        // list, and its item count treats null as zero.
        if (list == null || list.size() == 0) {
            layoutAllDay.setVisibility(View.GONE);
        } else {
            layoutAllDay.setVisibility(View.VISIBLE);
        }
        allDayListAdapter.setData(list);
        allDayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendarScheme(Map<String, Calendar> schemeMap) {
        cvCalendar.setSchemeDate(schemeMap);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only between onStart and onStop means refresh events reach this screen only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshScheduleListEvent event) {
        // Reloads the last selected day's items and the selected month's marks, so changes made on
        // other screens appear here. The month is formatted as yyyy-MM from the calendar's
        // selected day.
        presenter.getData(selectDate);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        presenter.getMonthData(simpleDateFormat.format(new Date(cvCalendar.getSelectedCalendar().getTimeInMillis())));
    }
}
