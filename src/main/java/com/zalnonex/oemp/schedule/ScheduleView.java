package com.zalnonex.oemp.schedule;

import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Callbacks SchedulePresenter uses to report a permission denial, to show a day's combined, timed
 * and all-day entries, and to show a map of marked calendar days.
 */
public interface ScheduleView extends BaseView {
    void permissionDenied();
    void showListData(List<ScheduleItem> items);
    void showAllDayData(List<ScheduleItem> items);
    void showDayData(List<ScheduleItem> items);
    void showCalendarScheme(Map<String, Calendar> scheme);
}
