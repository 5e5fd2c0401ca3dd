/*
 * Loads one field-work form with a GET on URLs.FIELD_INFO plus args[0] as the path suffix. No
 * query map is sent.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FieldFormInfoDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args must hold at least one element before execute.
        NetClient.getNetClient().get(URLs.FIELD_INFO + args[0], null, dataCallback);
    }
}
