/*
 * Sends a new-car request by serialising the first object given to params as JSON and posting it
 * to POST_ADD_CAR.
 */
package com.zalnonex.oemp.carmanage.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class AddCarInFoModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // params must be called before execute; the callback receives the server's reply.
        NetClient.getNetClient().post(URLs.POST_ADD_CAR, GsonUtils.GsonToString(args[0]), callback);
    }
}
