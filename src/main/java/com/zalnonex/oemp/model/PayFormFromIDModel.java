/*
 * Fetches one payment form by GET, with its id from args[0] appended to the URL.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取单据信息
 */
public class PayFormFromIDModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // No query map is sent; the only input is the URL suffix taken from args[0].
        NetClient.getNetClient().get(URLs.PAYFORM_FROMID + args[0], null, callback);
    }
}
