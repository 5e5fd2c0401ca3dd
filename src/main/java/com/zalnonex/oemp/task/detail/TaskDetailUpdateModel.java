/*
 * Posts a prepared string body to URLs.TASK_UPDATE_DETAIL through the shared NetClient and passes
 * the reply to the given DataCallback.
 */
package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskDetailUpdateModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[0] must already hold a String when execute runs; another type fails the cast.
        NetClient.getNetClient().post(URLs.TASK_UPDATE_DETAIL, (String) args[0], dataCallback);
    }


}
