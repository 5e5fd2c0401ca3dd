/*
 * Loads one business-trip application with a GET on BUSINESS_INFO followed directly by the
 * application id in args[0].
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class BusinessFormInfoDataModel extends BaseModel {
    /**
     * 参数
     * 0 String applicationId 申请单号
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.BUSINESS_INFO + args[0], null, callback);
    }
}
