/*
 * Loads one page of created receipts by GET, using the page number from params as the last path
 * segment.
 */
package com.zalnonex.oemp.receipt.created;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptCreatedDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {

        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is the page number from the presenter.
        NetClient.getNetClient().get(URLs.GET_CREATED_RECEIPT+"/"+args[0], null, callback);
    }
}
