/*
 * POSTs the filter request, serialized to JSON from its first param, to URLs.PROJECT_LIST_SCREEN,
 * and reports the reply through the given callback.
 */
package com.zalnonex.oemp.project.filter.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectFilterResultModel extends BaseModel {
    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[0] must already be set by params.
        NetClient.getNetClient().post(URLs.PROJECT_LIST_SCREEN, GsonUtils.GsonToString(args[0]), dataCallback);
    }


}
