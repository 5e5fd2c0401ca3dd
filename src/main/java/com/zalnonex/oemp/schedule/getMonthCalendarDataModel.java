/*
 * Fetches a month's schedule by GET from the month-info URL, with the month and the stored user id
 * appended as path segments.
 */
package com.zalnonex.oemp.schedule;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

public class getMonthCalendarDataModel extends BaseModel {
    private String month;
    private String userId;
    @Override
    public BaseModel params(Object... args) {
        // The first argument must be a String, or the cast throws ClassCastException.
        month = (String) args[0];
        // The user id is read from the "personal" preferences when params is called.
        userId = SPUtils.getInstance("personal").getString("userId");
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.SCHEDULE_GET_MONTH_INFO + month + "/" + userId, null, callback);
    }
}
