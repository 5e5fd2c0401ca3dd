/*
 * Sends a GET to GET_PROPERTY_POWER with the first two arguments appended as path segments, so the
 * arguments "a" and "b" give ".../a/b", passing null as the second get argument.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 盘点权限
 */
public class PropertyPowerModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PROPERTY_POWER + "/" + args[0] + "/" + args[1], null, callback);
    }

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);//拿到所有的参数
    }
}
