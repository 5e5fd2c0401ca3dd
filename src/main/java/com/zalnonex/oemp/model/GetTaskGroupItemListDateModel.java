/*
 * Lists the items of a task group with a GET on URLs.GET_PROJECT_TASK_GROUP_ITEMS + args[0] + "/"
 * + args[1].
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetTaskGroupItemListDateModel extends BaseModel {
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.GET_PROJECT_TASK_GROUP_ITEMS+args[0]+"/"+args[1],null,dataCallback);
    }
}
