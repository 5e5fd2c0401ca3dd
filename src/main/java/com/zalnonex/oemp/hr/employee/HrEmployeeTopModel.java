/*
 * Issues a GET to URLs.HR_EMPLOYEE_TOP with args[0] appended directly as a path suffix, with no
 * query parameters.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrEmployeeTopModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_EMPLOYEE_TOP+args[0], null, callback);
    }
}
