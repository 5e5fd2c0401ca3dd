/*
 * Fetches the asset type list: execute issues a GET to the type endpoint with args[0] appended to
 * the URL and no query parameters.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCreateTypeModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROPERTY_CREATE_TYPE + args[0], null, callback);
    }
}
