/*
 * Posts the first argument as JSON to URLs.TASK_COMMIT after logging the same JSON at debug level,
 * and the reply goes to the given callback.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;
import com.orhanobut.logger.Logger;

public class TaskCommitDataModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        Logger.d(GsonUtils.GsonToString(args[0]));
        NetClient.getNetClient().post(URLs.TASK_COMMIT,GsonUtils.GsonToString(args[0]),callback);
    }
}
