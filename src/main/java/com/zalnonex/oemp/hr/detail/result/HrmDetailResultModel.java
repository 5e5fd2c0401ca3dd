/*
 * Posts the string form of the first request parameter, the JSON from the presenter, to the result
 * endpoint, and reports back through the given callback.
 */
package com.zalnonex.oemp.hr.detail.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrmDetailResultModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HRM_DETAIL_RESULT, args[0].toString(), callback);
    }
}
