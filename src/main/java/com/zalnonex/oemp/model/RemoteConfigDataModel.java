/*
 * Fetches the remote configuration by a parameterless GET; there is no params override, and
 * execute reads no arguments.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取云端配置
 */
public class RemoteConfigDataModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_REMOTE_CONFIG, null, callback);
    }
}
