/*
 * Sends the create request: execute converts args[0] to JSON, posts it to the create endpoint and
 * reports the outcome through the given callback.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCreateModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_CREATE, GsonUtils.GsonToString(args[0]), callback);
    }
}
