/*
 * Callbacks a presenter uses to render attendance: today's record, the initial sign-in state with
 * a resolved location, the current time, alert messages and face recording.
 */
package com.zalnonex.oemp.attendance;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;

public interface AttendanceView extends BaseView {
    void showTodayAttendance(OneDayAttendanceBean oneDayAttendanceBean);

    void showInitAttendance(InitAttendanceBean initAttendanceBean, String realLocation);

    void showRealTime(String realTime);

    void showLogAlertDialog(String mesage);

    void faceRecord();
}
