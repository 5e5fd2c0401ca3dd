/*
 * Requests a department's parent chain with a GET on URLs.DEPARTMENT_ROUTE + args[0] + "/parents".
 * For args {7}, the path ends in 7/parents.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DepartmentRouteDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.DEPARTMENT_ROUTE + args[0] + "/parents", null, dataCallback);
    }
}
