/*
 * Fetches department data with a GET on URLs.CHOOSE_DEPARTMENT_DEPARTMENT plus args[0] as the path
 * suffix, sending no query map.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ChooseDepartmentDepartmentDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args must hold at least one element before execute, or the index fails.
        NetClient.getNetClient().get(URLs.CHOOSE_DEPARTMENT_DEPARTMENT + args[0], null, dataCallback);
    }
}
