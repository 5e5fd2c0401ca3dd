/*
 * Fetches the schedule for a single date by POST, with args[0] as the date.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定日期的日程信息
 */
public class ScheduleGetInfo extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type is fixed to day, so this model only ever requests one day's schedule.
        params.put("type", "day");
        params.put("date", args[0]);
        NetClient.getNetClient().post(URLs.SCHEDULE_GET_INFO, params, callback);
    }
}
