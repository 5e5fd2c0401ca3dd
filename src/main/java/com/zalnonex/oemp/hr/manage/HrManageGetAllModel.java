/*
 * Sends a parameterless GET to URLs.HRM_MANAGE_ALL through the shared NetClient and passes the
 * reply straight to the caller's callback.
 */
package com.zalnonex.oemp.hr.manage;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrManageGetAllModel extends BaseModel{
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HRM_MANAGE_ALL, null, callback);
    }
}
