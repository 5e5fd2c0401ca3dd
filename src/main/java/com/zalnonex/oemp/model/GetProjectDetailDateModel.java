/*
 * Loads project detail with a GET on URLs.GET_PROJECT_DETAIL_INFO plus args[0] as the path suffix.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetProjectDetailDateModel extends BaseModel {
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.GET_PROJECT_DETAIL_INFO+args[0],null,dataCallback);
    }
}
