/*
 * Sends one request. The first argument given to params, a PropertyScreenInfo from the presenter,
 * is turned into JSON and posted to the screen result URL. The reply goes to callback.
 */
package com.zalnonex.oemp.property.screen.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyScreenResultModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_SCREEN_RESULT, GsonUtils.GsonToString(args[0]), callback);
    }
}
