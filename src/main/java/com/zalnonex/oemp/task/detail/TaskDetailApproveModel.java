/*
 * Sends a POST to URLs.TASK_APPROVE_DETAIL with args[0], which must be a String, and hands the
 * callback to NetClient for the result.
 */
package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskDetailApproveModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.TASK_APPROVE_DETAIL, (String) args[0], callback);
    }
}
