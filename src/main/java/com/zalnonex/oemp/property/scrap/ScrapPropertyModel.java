/*
 * Posts a scrap record. execute serializes the first params value with Gson, sends it as the POST
 * body to POST_SCRAP_PROPERTY and passes the reply to the callback.
 */
package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ScrapPropertyModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }


    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.POST_SCRAP_PROPERTY,
                GsonUtils.GsonToString(args[0]), callback);

    }
}
