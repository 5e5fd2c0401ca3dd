/*
 * Issues a DELETE on URLs.GET_PROJECT_TASK_GROUP_LIST_TITLE plus args[0]. This is the same base
 * path that GetTaskGroupListTitleDateModel reads with GET.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DeleteTaskGroupTitleDateModel extends BaseModel {
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().delete(URLs.GET_PROJECT_TASK_GROUP_LIST_TITLE+args[0],null,dataCallback);
    }
}
