/*
 * Posts the job-level request: params keeps the arguments in the base class, and execute sends the
 * first one as JSON to URLs.JOB_LEVEL and passes the response to the callback.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class JobLevelModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] must have been set through params first.
        NetClient.getNetClient().post(URLs.JOB_LEVEL,
                GsonUtils.GsonToString(args[0]), callback);
    }
}
