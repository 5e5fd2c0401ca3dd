/*
 * Posts the JSON form of the first parameter to the check-creation URL and hands the response to
 * the callback, so params must be given the request object before execute runs.
 */
package com.zalnonex.oemp.property.check.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCheckCreateModel extends BaseModel{

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_CREATE, GsonUtils.GsonToString(args[0]),callback);
    }
}
