/*
 * Sends a GET to the personal-detail endpoint with args[0], the user id, appended straight onto
 * the URL and no extra parameters.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetPersonalInfoModel extends BaseModel {
    @Override
    public BaseModel params(Object... pas) {
        return super.params(pas);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.PERSONAL_DETAIL_INFO + args[0],null,dataCallback);
    }
}
