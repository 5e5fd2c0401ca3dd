/*
 * Sends a task completion to the server. execute posts the first value passed to params,
 * serialized to JSON, to URLs.TASK_DONE through the shared NetClient. The reply is left to the
 * given callback.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * Marks a task finished from the task lists.
 */
public class TaskDoneModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] (TaskDoneInfo or TaskUpdateInfo) is sent whole as the JSON body.
        NetClient.getNetClient().post(URLs.TASK_DONE, GsonUtils.GsonToString(args[0]), callback);
    }
}
