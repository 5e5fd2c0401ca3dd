/*
 * Fetches the log list by turning the first parameter into JSON with GsonUtils and posting it to
 * URLs.LOG_LIST_GENERAL; the reply reaches callback. execute reads args[0], so args must hold at
 * least one value.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class LogListModel extends BaseModel {


    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.LOG_LIST_GENERAL, GsonUtils.GsonToString(args[0]), callback);
    }
}
