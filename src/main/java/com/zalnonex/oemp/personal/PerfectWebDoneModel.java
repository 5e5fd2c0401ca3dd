/*
 * Serializes the first argument given to params with Gson and POSTs it to URLs.PERFECT_WEB_DONE,
 * so params must receive at least one argument before execute runs.
 */
package com.zalnonex.oemp.personal;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PerfectWebDoneModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.PERFECT_WEB_DONE, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
