/*
 * Posts args[0] as a Gson JSON body to POST_MY_PROPERTY and passes the result to the callback.
 * params adds nothing, so the caller must supply the body itself.
 */
package com.zalnonex.oemp.myproprety;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class AppointmentModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.POST_MY_PROPERTY, GsonUtils.GsonToString(args[0]), callback);
    }

}
