/*
 * Requests the search condition options with a GET to URLs.HR_TALENTS_CONDITION, passing null as
 * the second argument and forwarding the reply to the given callback.
 */
package com.zalnonex.oemp.hr.talents.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrTalentsSearchModel extends BaseModel {


    @Override
    public void execute(DataCallback callback) {
        //检索条件
        NetClient.getNetClient().get(URLs.HR_TALENTS_CONDITION, null, callback);
    }

}
