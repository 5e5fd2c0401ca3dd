/*
 * Network step of the search request. execute serializes the first value given to params to JSON
 * with GsonUtils, then posts it to the receipt search URL through NetClient, and the caller's
 * DataCallback receives the response.
 */
package com.zalnonex.oemp.receipt.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptSearchDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback callBack) {
        NetClient.getNetClient().post(URLs.POST_RECEIPT_SEARCH, GsonUtils.GsonToString(args[0]), callBack);
    }
}
