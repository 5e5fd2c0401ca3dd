/*
 * Lists departments with a GET on URLs.DEPARTMENT_LIST plus args[0] as the path suffix. No query
 * map is sent, and the reply goes to the DataCallback.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DepartmentListDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.DEPARTMENT_LIST + args[0], null, dataCallback);
    }
}
