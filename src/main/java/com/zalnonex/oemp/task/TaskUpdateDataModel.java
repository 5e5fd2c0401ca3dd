/*
 * Posts the first parameter, turned into JSON by GsonUtils, to the task-detail-type update address
 * and hands the response to the caller's callback.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class TaskUpdateDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // Only args[0] is sent; any further parameters given to params are ignored here.
        NetClient.getNetClient().post(URLs.TASK_UPDATE_DETAIL_TYPE, GsonUtils.GsonToString(args[0]), callback);
    }
}
