/*
 * Sends an edit: execute posts args[0] as JSON to the edit endpoint, with args[1], the record id,
 * appended to the URL.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyEditUpdateModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_EDIT + args[1], GsonUtils.GsonToString(args[0]), callback);
    }
}
