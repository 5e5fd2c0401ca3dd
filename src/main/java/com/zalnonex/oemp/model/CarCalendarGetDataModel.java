/*
 * Fetches one car's usage for one day with a GET and hands the reply, unparsed, to the callback.
 * Both values must be supplied, since args shorter than two makes the index read throw.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取车辆某一天的用车信息
 */
public class CarCalendarGetDataModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        // args[0] is the car id, args[1] the day as "yyyy-M-d"; both go in the query.
        Map<String, Object> params = new HashMap<>();
        params.put("carId", args[0]);
        params.put("date", args[1]);
        NetClient.getNetClient().get(URLs.GET_CAR_CALENDAR_DAY_INFO, params, callback);
    }
}
