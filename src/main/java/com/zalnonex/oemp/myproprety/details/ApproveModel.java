/*
 * Sends an approval request: execute serializes the first argument to JSON with GsonUtils and
 * posts it to the URLs.POST_PROPERTY_APPROVE address, then hands the reply to the callback.
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ApproveModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {

        NetClient.getNetClient().post(URLs.POST_PROPERTY_APPROVE, GsonUtils.GsonToString(args[0]), callback);
    }
}
