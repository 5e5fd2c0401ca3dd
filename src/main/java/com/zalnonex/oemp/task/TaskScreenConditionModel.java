/*
 * Sends a GET for the task screening conditions. Parameters are stored by the base class, but the
 * URL uses none of them.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskScreenConditionModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.TASK_SCREEN_CONDITION, null, callback);
    }
}
