/*
 * Posts args[0], converted to a string, as the body to the search URL and passes the reply to
 * callback.
 */
package com.zalnonex.oemp.task.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskLinkProjectGetSearchModel extends BaseModel
{
    @Override
    public void execute(DataCallback callback)
    {
        NetClient.getNetClient().post(URLs.PROJECT_TASK_LINK_SEARCH, args[0] + "", callback);
    }
}
