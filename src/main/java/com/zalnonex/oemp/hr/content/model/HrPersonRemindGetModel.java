/*
 * Posts args[0] as a string to the person reminder list URL, and the reply goes to the given
 * callback.
 */
package com.zalnonex.oemp.hr.content.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrPersonRemindGetModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HRM_PERSON_REMIND_List, args[0].toString(), callback);
    }
}
