/*
 * Sends the first value given to params to PROPERTY_CHECK_APPROVE as a POST body, serialised to
 * JSON by GsonUtils. The response is handed to the callback.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyDetailCheckModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_APPROVE,GsonUtils.GsonToString(args[0]), callback);
    }
}
