/*
 * Fetches the log list statistics flag with a GET to URLs.LOG_LIST_STATISTICS_SHOW and null
 * parameters; any values given to params are ignored by execute.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class LogListShowStatisticsModel extends BaseModel {

    @Override
    public BaseModel params ( Object... args ) {
        return super.params ( args );
    }

    @Override
    public void execute ( DataCallback callback ) {

        NetClient.getNetClient().get( URLs.LOG_LIST_STATISTICS_SHOW ,null,callback);
    }
}
