/*
 * Sends a GET for one page of projects: execute appends args[0] to a URL constant, so page 3 ends
 * the URL in 3. NetClient then reports to the given callback.
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 项目列表model
 */
public class ProjectListGoingModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // 获取项目列表
        NetClient.getNetClient().get(URLs.PROJECT_LIST_GOING + args[0], null, callback);
    }
}
