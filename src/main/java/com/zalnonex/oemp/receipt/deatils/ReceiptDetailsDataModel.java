/*
 * Sends an HTTP GET for one receipt, appending args[0] (the id the presenter passes through
 * params) to the find URL, and reports through the callback.
 */
package com.zalnonex.oemp.receipt.deatils;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptDetailsDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.GET_FIND_RECEIPT+"/"+args[0],null,dataCallback);
    }
}
