/*
 * Sends a property-classification search: the first argument given to params becomes the JSON body
 * posted to PROPERTY_CLASSIFY_SEARCH.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyClassifySearchModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Only args[0] is used; any further arguments are ignored.
        NetClient.getNetClient().post(URLs.PROPERTY_CLASSIFY_SEARCH, GsonUtils.GsonToString(args[0]), callback);

    }
}
