/*
 * Sends a category filter to the server with NetClient's POST and passes the raw reply to the
 * callback. execute reads args[0], so params must receive the filter first.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyClassifyScreenModel extends BaseModel {

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }
    /**
     * args[0] 为筛选条件，转成 JSON 后提交
     */
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.PROPERTY_CLASSIFY_SCREEN, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
