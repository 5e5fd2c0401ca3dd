/*
 * Reorders task groups by POST, sending the id from args[0] and the group ordering from args[1] as
 * a JSON string.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务组排序
 */
public class OrderTaskGroupDateModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", args[0]);
        params.put("taskGroupArr", args[1]);
        // The whole map is serialized with GsonUtils, so a list or array in args[1] becomes a
        // nested JSON array under taskGroupArr.
        NetClient.getNetClient().post(URLs.ORDER_PROJECT_TASK_GROUP, GsonUtils.GsonToString(params), callback);
    }
}
