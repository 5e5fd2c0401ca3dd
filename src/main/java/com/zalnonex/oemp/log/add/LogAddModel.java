/*
 * Sends a new log to the server. execute serializes the first value given to params to JSON with
 * GsonUtils and POSTs it to URLs.POST_CREATE_LOG.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 提交日志的Model
 */
public class LogAddModel extends BaseModel {
    @Override
    public BaseModel params ( Object... args ) {
        return super.params ( args );
    }

    @Override
    public void execute ( DataCallback callback ) {

        // params must have been called with at least one argument before this runs, because
        // args[0] is read with no check.
        NetClient.getNetClient().post( URLs.POST_CREATE_LOG , GsonUtils.GsonToString(args[0]) , callback);
    }
}
