/*
 * Fetches the category list with a GET to HRM_PERSON_REMIND_TOP, sending no parameters, and passes
 * the response to the given callback.
 */
package com.zalnonex.oemp.hr.remind.person;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrPersonRemindModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HRM_PERSON_REMIND_TOP, null, callback);
    }
}
