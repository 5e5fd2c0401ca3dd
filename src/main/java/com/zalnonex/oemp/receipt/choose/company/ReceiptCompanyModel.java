/*
 * Sends its first parameter, turned into JSON by GsonUtils, as the body of a POST to the company
 * search URL, and hands the raw reply straight to the caller's callback.
 */
package com.zalnonex.oemp.receipt.choose.company;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptCompanyModel extends BaseModel {

    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.POST_FIND_ALL_SEARCH, GsonUtils.GsonToString(args[0]), callback);
    }
}
