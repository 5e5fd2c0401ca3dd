/*
 * Changes a project's state with a PUT and hands the reply to the callback. With args[0] as 12 and
 * args[1] as done, the request goes to URLs.UPDATE_PROJECT_STATE followed by /12 with state=done
 * in the body.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改项目状态
 */
public class UpdateProjectStateDateModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        // args[0], the project id, is appended to the path; args[1], the new state, goes in the
        // form body of the PUT.
        Map<String, Object> params = new HashMap<>();
        params.put("state", args[1]);
        NetClient.getNetClient().put(URLs.UPDATE_PROJECT_STATE + "/" + args[0], params, callback);
    }
}
