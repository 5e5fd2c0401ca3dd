/*
 * Fetches the leave reason list with a GET to URLs.HR_LEAVE_REASON, sending no parameters and
 * handing the reply straight to the caller's callback.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrLeaveReasonModel extends BaseModel{
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_LEAVE_REASON,null,callback);
    }
}
