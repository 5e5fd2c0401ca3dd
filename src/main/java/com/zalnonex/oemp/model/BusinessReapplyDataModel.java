/*
 * Reapplies by serializing the whole BusinessFormInfo in args[0] to JSON and PUTting it to
 * BUSINESS_REAPPLY, without picking individual fields as the commit model does.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class BusinessReapplyDataModel extends BaseModel {
    /**
     * 参数
     * 0 BusinessFormInfo
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().put(URLs.BUSINESS_REAPPLY, GsonUtils.GsonToString(args[0]), callback);
    }
}
