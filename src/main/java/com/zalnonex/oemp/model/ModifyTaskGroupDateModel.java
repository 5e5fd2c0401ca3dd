/*
 * Moves a task between task groups by POST. It sends the task id, the previous group id and the
 * new group id, taken from args[0], args[1] and args[2] in order.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改任务所属任务组
 */
public class ModifyTaskGroupDateModel extends BaseModel {

    /**
     * There is no params override here, so argument handling is left wholly to BaseModel.
     */
    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", args[0]);
        params.put("beforeTaskGroupId", args[1]);
        params.put("nowTaskGroupId", args[2]);
        NetClient.getNetClient().post(URLs.MODIFY_PROJECT_TASK_GROUP, params, callback);
    }
}
