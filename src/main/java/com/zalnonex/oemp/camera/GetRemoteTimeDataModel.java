/*
 * Fetches the server's current time with a parameterless GET, passing the callback straight to the
 * network client for the response.
 */
package com.zalnonex.oemp.camera;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetRemoteTimeDataModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.REMOTE_TIME, null, callback);
    }
}
