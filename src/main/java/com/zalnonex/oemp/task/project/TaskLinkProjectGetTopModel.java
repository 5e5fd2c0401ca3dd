/*
 * Requests the top data for the id in args[0] with a GET on the top URL, with the id appended, and
 * passes the reply to callback.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskLinkProjectGetTopModel extends BaseModel
{
    @Override
    public void execute(DataCallback callback)
    {
        NetClient.getNetClient().get(URLs.PROJECT_TASK_LINK_TOP + args[0], null, callback);
    }
}
