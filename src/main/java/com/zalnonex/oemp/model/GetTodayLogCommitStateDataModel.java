/*
 * Checks whether today's log was committed with a GET on URLs.CHECK_TODAY_LOG_COMMIT_STATE. It
 * reads no args and sends no query map.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetTodayLogCommitStateDataModel extends BaseModel {

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.CHECK_TODAY_LOG_COMMIT_STATE, null, dataCallback);
    }
}
