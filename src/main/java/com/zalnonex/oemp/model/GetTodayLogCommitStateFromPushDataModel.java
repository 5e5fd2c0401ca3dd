/*
 * Checks a log's commit state for the date carried by a push message. It posts "messageDate" from
 * args[0] to URLs.CHECK_TODAY_LOG_COMMIT_STATE_FROM_PUSH.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class GetTodayLogCommitStateFromPushDataModel extends BaseModel {

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String,Object> parms=new HashMap<>();
        // Unlike GetTodayLogCommitStateDataModel, the date comes from the caller instead of the
        // server's own today.
        parms.put("messageDate",args[0]);
        NetClient.getNetClient().post(URLs.CHECK_TODAY_LOG_COMMIT_STATE_FROM_PUSH,parms, dataCallback);
    }
}
