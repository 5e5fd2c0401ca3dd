/*
 * Issues a GET for one property's change log and passes the raw reply to the callback.
 */
package com.zalnonex.oemp.property.detail.log;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyLogModel extends BaseModel {


    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // The first params value becomes a path segment, so an id of "42" requests
        // GET_PROPERTY_LOG/42.
        NetClient.getNetClient().get(URLs.GET_PROPERTY_LOG + "/" + args[0], null, callback);
    }
}
