/*
 * Creates a project task group by POST, with the name from args[0] and the project entity from
 * args[1].
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建项目任务组标题
 */
public class PostTaskGroupTitleDateModel extends BaseModel {

    /**
     * There is no params override here, and the map holds the project entity object as given, so
     * NetClient.post decides how it is encoded.
     */
    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", args[0]);
        params.put("engineeringProjectEntity", args[1]);
        NetClient.getNetClient().post(URLs.POST_PROJECT_TASK_GROUP_TITLE, params, callback);
    }
}
