/*
 * Posts args[0] as a string to the special attendance list URL. The presenter picks this model
 * when typeDetail is empty.
 */
package com.zalnonex.oemp.hr.content.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrAttendanceRemindSpicalGetModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_ATTENDANCE_SPICAL_LIST, args[0].toString(), callback);
    }
}
