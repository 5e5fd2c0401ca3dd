/*
 * Sends a GET with no parameters to HR_ATTENDANCE_DETAIL_TITLE and passes the reply to the
 * callback. The presenter uses it when typeDetail is empty or absent.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrAttendanceRemindTitleModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_ATTENDANCE_DETAIL_TITLE, null, callback);
    }
}
