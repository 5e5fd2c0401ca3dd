/*
 * Sends a new receipt record to the server: execute turns the first argument given to params into
 * JSON and posts it to the created-invoice URL, passing the reply to the callback.
 */
package com.zalnonex.oemp.receipt.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class AddReceiptDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.POST_CREATED_INVOICEMSG, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
