/*
 * Sends a property-list request: `execute` turns the first stored parameter into JSON with Gson
 * and posts it to `URLs.PROPERTY_ENTRY_LIST` through `NetClient`. The response goes to the given
 * `DataCallback`.
 */
package com.zalnonex.oemp.property;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyListStockModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // `params` must be called first so that `args[0]` holds the request object; any further
        // parameters are not sent.
        NetClient.getNetClient().post(URLs.PROPERTY_ENTRY_LIST, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
