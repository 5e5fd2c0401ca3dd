/*
 * Loads the expense companies with a parameterless GET on BORROW_GET_EXPENSE_COMPANY. Any
 * parameters set are ignored by execute.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class BorrowGetExpenseCompanyDataModel extends BaseModel {
    /**
     * 参数 null
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.BORROW_GET_EXPENSE_COMPANY, null, callback);
    }
}
