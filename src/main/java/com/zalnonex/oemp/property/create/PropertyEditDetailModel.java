/*
 * Fetches one record for editing: execute sends a GET to the edit-detail endpoint with args[0]
 * appended to the URL.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyEditDetailModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROPERTY_EDIT_DETAIL + args[0], null, callback);
    }
}
