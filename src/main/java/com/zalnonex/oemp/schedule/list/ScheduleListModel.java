/*
 * Posts the schedule list query, serialized to JSON, to URLs.SCHEDULE_LIST and hands the response
 * to the callback. execute reads args[0], so params must first be given the query.
 */
package com.zalnonex.oemp.schedule.list;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ScheduleListModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.SCHEDULE_LIST, GsonUtils.GsonToString(args[0]), callback);
    }
}
