/*
 * Fetches the finance pay types with a GET on URLs.FINANCE_GET_PAY_TYPE. It reads no args and
 * sends no query map, so params need not be called first.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FinanceGetPayTypeDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.FINANCE_GET_PAY_TYPE, null, dataCallback);
    }
}
