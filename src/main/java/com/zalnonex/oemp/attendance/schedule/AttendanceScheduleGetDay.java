/*
 * Fetches one day's schedule by GET, appending the "year-MM-dd" parameter directly to the base
 * URL.
 */
package com.zalnonex.oemp.attendance.schedule;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class AttendanceScheduleGetDay extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.ATTENDANCE_SCHEDULE_DAY_SEARCH + args[0], null, callback);
    }
}
