package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class SignInDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Serializes args[0] to JSON with Gson and posts it as the sign-in body. The result goes
        // to callback.
        NetClient.getNetClient().post(URLs.SIGN_IN,GsonUtils.GsonToString(args[0]),callback);
    }
}
