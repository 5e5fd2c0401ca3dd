/*
 * Cancels a record by sending a GET to HR_REGULAR_CANCEL with args[0]'s text appended, no
 * parameters, and results passed to callback.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrRegularCancelModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_REGULAR_CANCEL + args[0].toString(), null, callback);
    }
}
