/*
 * Issues a GET to URLs.HR_EXCEPTION_REASON with null extra parameters; it reads no request
 * argument, so no params call is needed.
 */
package com.zalnonex.oemp.hr.exception;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrExceptionReasonModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_EXCEPTION_REASON,null,callback);
    }
}
