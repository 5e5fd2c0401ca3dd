/*
 * Submits a property application by posting its JSON form to the apply endpoint.
 */
package com.zalnonex.oemp.myproprety.appointment;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyApllyModel extends BaseModel {
    @Override
    public BaseModel params(Object... obj) {
        return super.params(obj);
    }

    @Override
    public void execute(DataCallback callback) {
        // Only the first argument given to params is sent, so params must be called with the
        // payload before execute.
        NetClient.getNetClient().post(URLs.POST_PROPERTYAPPLY, GsonUtils.GsonToString(args[0]), callback);
    }
}
