/*
 * Renames a project task group by PUT. args[0] is the new name sent in the body map, and args[1]
 * is the group id appended to the URL.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改项目任务组标题
 */
public class ModifyTaskGroupTitleDateModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", args[0]);
        // args[1] is appended with no separator added here.
        NetClient.getNetClient().put(URLs.GET_PROJECT_TASK_GROUP_LIST_TITLE + args[1], params, callback);
    }
}
