/*
 * Requests one level of the project list with a GET on the list URL, with args[0] appended, and
 * passes the reply to callback.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskLinkProjectGetListModel extends BaseModel
{
    @Override
    public void execute(DataCallback callback)
    {
        NetClient.getNetClient().get(URLs.PROJECT_TASK_LINK_LIST + args[0], null, callback);
    }
}
