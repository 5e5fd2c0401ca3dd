/*
 * Sends a group-creation request: execute turns the first params argument into JSON with
 * GsonUtils, POSTs it to the create-group URL and reports through the given callback.
 */
package com.zalnonex.oemp.property.check;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyGroupAddModel extends BaseModel
{
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] must be supplied through params before execute; the presenter passes a
        // PropertyGroupAddInfo.
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_GROUP_CREATE, GsonUtils.GsonToString(args[0]), callback);
    }
}
