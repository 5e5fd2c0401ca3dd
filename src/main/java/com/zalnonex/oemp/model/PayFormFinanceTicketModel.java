/*
 * Requests finance tickets by POST, sending args[0] serialized to JSON as the body.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 请求财务票据
 */
public class PayFormFinanceTicketModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is passed whole to GsonUtils, so its own fields decide the request body, with no
        // map or defaults added.
        NetClient.getNetClient().post(URLs.PAYFORM_FINANCE_TICKET, GsonUtils.GsonToString(args[0]), callback);
    }
}
