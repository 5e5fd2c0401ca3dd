/*
 * Posts a prepared string body to URLs.TASK_UPDATE_DETAIL_TYPE through the shared NetClient and
 * hands the server reply to the caller's DataCallback.
 */
package com.zalnonex.oemp.task.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskDetailUpdateDetailModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // execute reads args[0], which must already hold a String; any other type makes the cast
        // throw ClassCastException.
        NetClient.getNetClient().post(URLs.TASK_UPDATE_DETAIL_TYPE, (String) args[0], dataCallback);
    }


}
