/*
 * Posts a user id and a project id to the project-membership check endpoint and passes the reply
 * to the callback.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证该人员是否在项目组内
 */
public class VerifyPersonInProjectDataModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The order matters: args[0] is sent as userId and args[1] as projectId.
        params.put("userId", args[0]);
        params.put("projectId", args[1]);
        NetClient.getNetClient().post(URLs.VERIFY_PERSON_IN_PROJECT, params, callback);
    }
}
