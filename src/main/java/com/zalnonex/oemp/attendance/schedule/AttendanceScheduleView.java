/*
 * Callbacks the schedule screen implements; the presenter calls the success methods with month
 * marks keyed by date or with one day's data.
 */
package com.zalnonex.oemp.attendance.schedule;

import com.haibin.calendarview.Calendar;
import com.zalnonex.oemp.base.BaseView;

import java.util.HashMap;

public interface AttendanceScheduleView extends BaseView {
    void getScheduleSuccess(HashMap<String, Calendar> schemes);

    void getScheduleFailed(String failedMsg);

    void getScheduleDaySuccess(AttendanceScheduleGetDayBean getDayBean);

    void getScheduleDayFailed(String failedMsg);
}
