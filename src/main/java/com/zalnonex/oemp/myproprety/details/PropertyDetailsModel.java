/*
 * Fetches one property's details with a GET to URLs.GET_PROPERTY_DETAILS, then "/" and the first
 * argument, and passes the reply to the callback. For example, an id of 15 gives ".../15".
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyDetailsModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PROPERTY_DETAILS + "/" + args[0], null, callback);
    }
}
