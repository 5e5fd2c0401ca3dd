/*
 * POSTs the first params argument, as a string, to the schedule-create URL and passes the reply to
 * the callback; params must receive at least one argument before execute is called.
 */
package com.zalnonex.oemp.schedule.create;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 创建日历model 实现网络请求 返回结果
 */
public class ScheduleCreateModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback){
        NetClient.getNetClient().post(URLs.SCHEDULE_CREATE, args[0].toString(), callback);
    }

}
