/*
 * Fetches one page of shared receipts by GET, appending the first parameter (the page number the
 * presenter passes) as a path segment of the share-receipt URL.
 */
package com.zalnonex.oemp.receipt.shared;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ReceiptSharedDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_SHARE_RECEIPT+"/"+args[0], null, callback);
    }
}
