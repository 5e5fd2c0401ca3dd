/*
 * Requests the profile-completion status with a GET to URLs.PERSONAL_UPDATE_DONE, without
 * parameters, and hands the response to the callback; params only forwards to the base.
 */
package com.zalnonex.oemp.personal;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CheckPerfectModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.PERSONAL_UPDATE_DONE, null, dataCallback);
    }
}
