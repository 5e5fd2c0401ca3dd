/*
 * Requests the property details with a GET, appending the first param as a path segment. For
 * example, an id of 15 gives GET_PROPERTY_DETAILS + "/15".
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyDetailsModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PROPERTY_DETAILS+"/"+args[0],null,callback);
    }
}
