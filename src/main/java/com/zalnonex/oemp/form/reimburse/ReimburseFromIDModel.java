/*
 * Loads one reimbursement application by appending the id in args[0] to the detail URL and sending
 * a GET with no query parameters. A null id becomes the text "null".
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ReimburseFromIDModel extends BaseModel {
    public ReimburseFromIDModel(){}

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.REIMBURSE_DETAIL+args[0],null,callback);
    }
}
