/*
 * POSTs the first params argument, as a string, to the schedule-update URL; params must receive at
 * least one argument first.
 */
package com.zalnonex.oemp.schedule.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ScheduleUpdateModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback){
        NetClient.getNetClient().post(URLs.SCHEDULE_UPDATE, args[0].toString(), callback);
    }

}
