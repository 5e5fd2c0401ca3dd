/*
 * Fetches the attendance remind schedule with a GET to the base URL, a slash and the first
 * parameter, passing the raw response to the caller's callback.
 */
package com.zalnonex.oemp.attendance.remindschedule;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class RemindScheduleModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_ATTENDANCE_REMIND_SCHEDULE + "/" + args[0], null, callback);
    }
}
