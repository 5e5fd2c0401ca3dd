/*
 * Sends a GET to URLs.GET_IS_CREATE_POWER with no query parameters and hands the response to the
 * given callback; params only defers to BaseModel.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取新增工作日志的权限
 * */
public class LogIsAddModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_IS_CREATE_POWER, null, callback);
    }
}
