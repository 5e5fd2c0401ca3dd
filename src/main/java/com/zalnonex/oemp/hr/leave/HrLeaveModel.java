/*
 * POSTs args[0].toString() as the body to URLs.HR_LEAVE_DO and hands the callback to NetClient;
 * args[0] must be non-null.
 */
package com.zalnonex.oemp.hr.leave;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrLeaveModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_LEAVE_DO,args[0].toString(),callback);
    }
}
