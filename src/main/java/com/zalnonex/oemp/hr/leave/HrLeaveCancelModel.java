/*
 * Sends a GET request to URLs.HR_LEAVE_CANCEL with args[0] appended as a string, and passes the
 * callback through; args[0] must be non-null.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrLeaveCancelModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_LEAVE_CANCEL+args[0].toString(),null,callback);
    }
}
