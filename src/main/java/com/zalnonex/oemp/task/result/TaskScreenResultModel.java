/*
 * Posts a task filter query to the server: the first value given to params is serialized to JSON
 * with GsonUtils and sent to the task screen list URL, and the reply goes to the supplied
 * callback.
 */
package com.zalnonex.oemp.task.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class TaskScreenResultModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.TASK_SCREEN_LIST, GsonUtils.GsonToString(args[0]), callback);

    }
}
