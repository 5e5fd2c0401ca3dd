/*
 * Sends its first parameter, serialized to JSON, as a POST to the warehouse list URL and passes
 * the response to the given callback.
 */
package com.zalnonex.oemp.property.warehouse;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyWarehouseListModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_WAREHOUSE_LIST, GsonUtils.GsonToString(args[0]), callback);
    }
}
