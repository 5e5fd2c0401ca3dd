/*
 * Fetches group info with a GET. params keeps its first argument, cast to String, as the group id,
 * and execute appends that id to URLs.IM_GET_GROUP_INFO with no query params.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetGroupInfoDataModel extends BaseModel {

    String groupId;

    @Override
    public BaseModel params(Object... params) {
        groupId = (String)params[0];
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.IM_GET_GROUP_INFO + groupId, null,callback);
    }
}
