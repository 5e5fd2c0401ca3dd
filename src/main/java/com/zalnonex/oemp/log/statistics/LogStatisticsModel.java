/*
 * Posts the first parameter, turned into a string, as the body to the log statistics endpoint and
 * reports through the callback.
 */
package com.zalnonex.oemp.log.statistics;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class LogStatisticsModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.LOG_STATISTICS, args[0] + "", callback);
    }
}
