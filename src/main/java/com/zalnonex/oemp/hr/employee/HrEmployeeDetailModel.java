/*
 * Posts a JSON body naming one user to URLs.HR_EMPLOYEE_DETAIL. args[0] is spliced between the
 * quotes, so 42 gives {"userId":"42"}.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrEmployeeDetailModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_EMPLOYEE_DETAIL,
                "{\"userId\":\""+args[0]+"\"}",callback);
    }
}
