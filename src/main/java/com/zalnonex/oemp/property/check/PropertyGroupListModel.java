/*
 * Requests the group list: execute sends a GET to the group-list URL with no parameters and hands
 * the result to the callback. params just defers to BaseModel.
 */
package com.zalnonex.oemp.property.check;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyGroupListModel extends BaseModel
{

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROPERTY_CHECK_GROUP_LIST, null, callback);
    }
}
