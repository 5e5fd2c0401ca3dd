/*
 * Sends the first argument given to params, serialized to JSON, as a POST to the job list URL, and
 * passes the response to the callback. params must be called before execute.
 */
package com.zalnonex.oemp.personal.perfect.job;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class JobModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.JOB_LIST, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
