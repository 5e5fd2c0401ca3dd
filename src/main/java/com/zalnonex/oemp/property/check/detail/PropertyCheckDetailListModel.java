/*
 * Network model that posts the check list request.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCheckDetailListModel extends BaseModel {

    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[0] must be the PropertyCheckDetailInfo passed to params. It is serialised to JSON
        // and posted to the check-state URL, and results go straight to the caller's callback.
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_STATE, GsonUtils.GsonToString(args[0]),dataCallback);
    }
}
