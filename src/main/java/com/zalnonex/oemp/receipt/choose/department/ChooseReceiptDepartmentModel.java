/*
 * Fetches department data with a GET to the department-choose URL, appending the first parameter
 * as a path segment, and passes the response to the callback.
 */
package com.zalnonex.oemp.receipt.choose.department;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ChooseReceiptDepartmentModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dc) {
        // args[0] comes from params(), which must be called first.
        NetClient.getNetClient().get(URLs.POST_DEPARTMENT_CHOOSE +"/"+ args[0], null, dc);
    }
}
