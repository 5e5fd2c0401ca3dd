/*
 * Sends a PUT to update one receipt record: the first params value is appended to the update URL
 * path, the second is sent as a Gson JSON body.
 */
package com.zalnonex.oemp.receipt.deatils;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptUpdateDataModel extends BaseModel{
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        String url = URLs.PUT_UPDATE_RECEIPTINFO+"/"+args[0];
        NetClient.getNetClient().put(url, GsonUtils.GsonToString(args[1]),callback);
    }
}
