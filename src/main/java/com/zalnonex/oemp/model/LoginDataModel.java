/*
 * Logs in by POST. It sends the phone from args[0] and the password from args[1], together with
 * this device's JPush registration id and a fixed device type.
 */
package com.zalnonex.oemp.model;

import cn.jpush.android.api.JPushInterface;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class LoginDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", args[0]);
        params.put("password", args[1]);
        // deviceId is not an argument; it is the JPush registration id read with the application
        // instance as context.
        params.put("deviceId", JPushInterface.getRegistrationID(BaseApplication.getInstance()));
        // The device field is always the literal mobile.
        params.put("device", "mobile");
        NetClient.getNetClient().post(URLs.LOGIN, params, callback);
    }
}
