/*
 * Posts args[0] as a string to the attendance reminder list URL, and the reply goes to the given
 * callback.
 */
package com.zalnonex.oemp.hr.content.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrAttendanceRemindGetModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_ATTENDANCE_LIST, args[0].toString(), callback);
    }
}
