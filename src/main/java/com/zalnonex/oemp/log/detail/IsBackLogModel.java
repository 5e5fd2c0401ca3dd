/*
 * Sends a GET request to GET_IS_BACK_POWER with the first parameter appended as a path segment,
 * and hands the result to the callback.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class IsBackLogModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] comes from an earlier params call; without one there is no value to append.
        NetClient.getNetClient().get(URLs.GET_IS_BACK_POWER + "/" + args[0], null, callback);
    }
}
