/*
 * Asks the server about app updates by posting the device type "android" and the installed version
 * code to URLs.CHECK_UPDATE, with the reply delivered to the caller's DataCallback.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String,Object> parms = new HashMap<>();
        parms.put("device","android");
        // The version code is read from the application singleton when execute runs, and no args
        // are used, so params need not be called first.
        parms.put("version", BaseApplication.getInstance().getVersionCode());
        NetClient.getNetClient().post(URLs.CHECK_UPDATE,parms,dataCallback);
    }
}
