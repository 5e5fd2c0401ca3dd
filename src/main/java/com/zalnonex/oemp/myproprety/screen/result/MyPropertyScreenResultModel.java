/*
 * Posts the screening request to URLs.POST_PRO_SCREEN as JSON through NetClient, and the callback
 * receives the raw response.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MyPropertyScreenResultModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is the first object given to params, here the MyPropertyScreenInfo, so params
        // must be called before execute.
        NetClient.getNetClient().post(URLs.POST_PRO_SCREEN, GsonUtils.GsonToString(args[0]),callback);
    }
}
