/*
 * Callbacks the statistics presenter uses: month colour schemes, a month failure message, and one
 * day's details (null on failure).
 */
package com.zalnonex.oemp.attendance.statistics;

import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.base.BaseView;

import java.util.Map;

public interface CalendarStatisticsView extends BaseView {

    void showCalendarScheme(Map<String, Calendar> schemeMap);

    void onInfoGetFailed(String errorMsg);

    void showOneDayInfo(OneDayAttendance info);
}
