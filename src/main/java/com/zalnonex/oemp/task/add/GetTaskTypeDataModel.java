/*
 * GETs URLs.ADD_TASK_GET_TASK_TYPE with args[0] appended to the URL, with no separator added, and
 * passes the reply to the callback.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetTaskTypeDataModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.ADD_TASK_GET_TASK_TYPE+args[0],null,callback);
    }
}
