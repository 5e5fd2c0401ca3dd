/*
 * Sends the first request argument, converted with toString, as the POST body to
 * URLs.HR_EXCEPTION_CANCEL and reports through the callback.
 */
package com.zalnonex.oemp.hr.exception;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrExceptionCancelModel extends BaseModel{
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_EXCEPTION_CANCEL,args[0].toString(),callback);
    }
}
