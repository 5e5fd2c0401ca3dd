/*
 * Serializes the first parameter to JSON with Gson and posts it to the log statistics list
 * endpoint. The result reaches the given callback, and any further parameters are not sent.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class LogStatisticsListModel extends BaseModel {

    @Override
    public BaseModel params(Object... p) {
        return super.params(p);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.LOG_LIST_STATISTICS, GsonUtils.GsonToString(args[0]), callback);
    }
}
