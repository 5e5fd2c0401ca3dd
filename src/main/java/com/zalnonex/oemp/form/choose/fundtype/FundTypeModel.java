/*
 * Requests one group's fund-type contents with a GET, appending the first parameter, the group id,
 * to the fund-type URL and passing the reply to the callback.
 */
package com.zalnonex.oemp.form.choose.fundtype;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FundTypeModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.PAYFORM_FUND_TYPE + args[0], null, dataCallback);
    }

}
