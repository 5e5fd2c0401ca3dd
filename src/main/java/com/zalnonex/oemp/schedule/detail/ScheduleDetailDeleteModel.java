/*
 * Sends the schedule-delete request. execute posts the string form of the first parameter, the
 * JSON body built by ScheduleDetailPresenter, to URLs.SCHEDULE_DELETE and passes the reply to the
 * callback.
 */
package com.zalnonex.oemp.schedule.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ScheduleDetailDeleteModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.SCHEDULE_DELETE, args[0].toString(), callback);
    }
}
