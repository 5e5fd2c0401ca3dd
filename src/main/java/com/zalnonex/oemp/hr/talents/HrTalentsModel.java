/*
 * Posts the first argument, cast to a String, to the talent list endpoint through the shared
 * NetClient and passes the callback on for the reply, so args must already hold a String when
 * execute runs.
 */
package com.zalnonex.oemp.hr.talents;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrTalentsModel extends BaseModel {


    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HR_TALENTS_LIST, (String) args[0], callback);
    }
}
