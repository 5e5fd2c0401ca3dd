/*
 * Fetches user info with a GET. params stores its first argument as the user id, and execute
 * appends that id to URLs.IM_GET_USER_INFO with no query params.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetUserInfoDataModel extends BaseModel {

    String userId;
    @Override
    public BaseModel params(Object... params) {
        userId = (String)params[0];
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.IM_GET_USER_INFO + userId, null,callback);
    }
}
