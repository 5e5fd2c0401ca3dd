/*
 * Sends a PATCH to the personal-update endpoint. args[0] is appended to the URL and args[1] is
 * serialized as the JSON body, so params takes the user id and then the info object.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PerfectPersonalInfoModel extends BaseModel {
    @Override
    public BaseModel params(Object... pas) {
        return super.params(pas);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().patch(URLs.PERSONAL_UPDATE_INFO + args[0], GsonUtils.GsonToString(args[1]),dataCallback);
    }
}
