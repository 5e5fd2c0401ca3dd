/*
 * Fetches one log's details with a GET request whose path is GET_LOG_DETAILS followed by "/" and
 * the first argument, the log id, and passes the raw response to the callback.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class LogDetailsModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_LOG_DETAILS + "/" +args[0],null,callback);
    }
}
