/*
 * Fetches the list of paying companies by GET with no parameters; execute reads no arguments.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取付款公司
 */
public class PayFormExpenseCompanyModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // The null map means the request carries nothing beyond the fixed URL.
        NetClient.getNetClient().get(URLs.PAYFORM_EXPENCECOMPANY, null, callback);
    }
}
