/*
 * Sends a GET for the share task list with the page number from TaskSharePresenter appended to the
 * URL, and passes the raw response to the callback.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskShareModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.TASK_LIST_SHARE + args[0], null, callback);
    }
}
