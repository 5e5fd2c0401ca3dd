/*
 * Fetches the waiting-task list with a GET request, appending the first parameter as text directly
 * after the list address with no separate query map, and passes the response to the callback.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskWaitModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    /**
     * args[0] is joined by string concatenation, so a null argument appends the text "null".
     */
    @Override
    public void execute(DataCallback callback) {
        //参数直接拼接在地址后
        NetClient.getNetClient().get(URLs.TASK_LIST_WAIT + args[0], null, callback);
    }
}
