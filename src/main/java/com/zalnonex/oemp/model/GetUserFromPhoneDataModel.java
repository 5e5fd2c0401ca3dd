/*
 * Looks up a user with a GET on URLs.GET_USER_FROM_PHONE, adding args[0] as an extra path segment
 * when one is given.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetUserFromPhoneDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // A null or empty args leaves the bare base URL. Otherwise args {123} yields
        // GET_USER_FROM_PHONE + "/123".
        String params = args == null || args.length <= 0 ? "" : "/" + args[0];
        NetClient.getNetClient().get(URLs.GET_USER_FROM_PHONE + params, null, dataCallback);
    }
}
