/*
 * Fetches job levels: execute serializes the first parameter to JSON, posts it to URLs.JOB_LEVEL
 * and hands the response to the callback.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ChooseReceiptPostLevelModel extends BaseModel{

    @Override
    public BaseModel params(Object... datas) {
        return super.params(datas);
    }

    @Override
    public void execute(DataCallback callback) {
        // Reads args[0], so params must be given the request object before execute is called.
        NetClient.getNetClient().post(URLs.JOB_LEVEL, GsonUtils.GsonToString(args[0]), callback);
    }
}
