/*
 * Sends the detail request: execute posts the first argument, as text, to HR_EMPLOYEE_DETAIL_EX
 * and leaves the reply to the given callback.
 */
package com.zalnonex.oemp.hr.employee.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.orhanobut.logger.Logger;

public class HrEmployeeDetailModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        Logger.d(args[0].toString());
        NetClient.getNetClient().post(URLs.HR_EMPLOYEE_DETAIL_EX, args[0].toString(), callback);
    }
}
