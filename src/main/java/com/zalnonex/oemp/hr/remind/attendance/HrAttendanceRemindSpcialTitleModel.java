/*
 * Sends a GET with no parameters to HR_ATTENDANCE_SPACE_TITLE and passes the reply to the
 * callback. The presenter uses it when typeDetail is non-empty.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrAttendanceRemindSpcialTitleModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_ATTENDANCE_SPACE_TITLE, null, callback);
    }
}
