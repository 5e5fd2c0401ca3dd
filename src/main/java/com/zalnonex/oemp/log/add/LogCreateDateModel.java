/*
 * Sends a GET to URLs.GET_CREATE_DATE with no query parameters and hands the response to the given
 * callback; params only defers to BaseModel.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获得本次日志的开始时间
 * */
public class LogCreateDateModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_CREATE_DATE, null, callback);
    }
}
