/*
 * Fetches related forms with a GET on URLs.GET_FORM_RELEVANCE + args[0] + "/" + args[1]. For args
 * {"a", 5}, the suffix is a/5.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FormRelevanceDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args must hold at least two elements before execute.
        NetClient.getNetClient().get(URLs.GET_FORM_RELEVANCE + args[0] + "/" + args[1], null, dataCallback);
    }
}
