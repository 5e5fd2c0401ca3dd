/*
 * Sends a GET request to GET_BACK_LOG with the first parameter appended as a path segment, and
 * passes the response to the callback.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class BackLogModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        // params must be called before execute to fill args. For example, an argument of 15 gives
        // GET_BACK_LOG + "/15".
        NetClient.getNetClient().get(URLs.GET_BACK_LOG + "/" + args[0], null, callback);
    }
}
