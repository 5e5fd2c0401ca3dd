/*
 * Fetches paying departments by GET, with args[0] appended to the department URL.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取付款部门
 */
public class PayFormExpenseDepartmentModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] follows the base URL directly, with no separator added here.
        NetClient.getNetClient().get(URLs.PAYFORM_EXPENCEDEPARTMENT + args[0], null, callback);
    }
}
