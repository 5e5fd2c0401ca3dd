/*
 * Posts the first stored parameter, as a string, as the request body to the HR_REGULAR_DO endpoint
 * and reports the reply through the given callback.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrRegularModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_REGULAR_DO, args[0].toString(), callback);
    }
}
