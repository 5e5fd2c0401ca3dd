/*
 * Callbacks the attendance presenter uses to push the clock, today's record, check results with
 * address, face-record requests and log reminders.
 */
package com.zalnonex.oemp.attendance;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;

public interface AttendanceWithNoFieldView extends BaseView {
    void showRealTime(String time);

    void faceRecord();

    void showTodayAttendance(OneDayAttendanceBean attendance);

    void showInitAttendance(InitAttendanceBean attendance, String location);

    void showLogAlertDialog(String hint);
}
