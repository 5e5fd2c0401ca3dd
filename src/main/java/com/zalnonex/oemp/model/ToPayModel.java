/*
 * Posts args[0], serialized to JSON by Gson, to the APPROVE_FORM URL and passes the response or
 * failure unchanged to the callback; params adds nothing of its own.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ToPayModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.APPROVE_FORM,GsonUtils.GsonToString(args[0]),callback);
    }
}
