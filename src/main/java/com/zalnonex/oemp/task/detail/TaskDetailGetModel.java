/*
 * Fetches task detail with a GET on URLs.TASK_GET_DETAIL with args[0] appended as text, passing
 * null as NetClient's second argument along with the caller's callback.
 */
package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskDetailGetModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.TASK_GET_DETAIL+args[0],null,callback);
    }
}
