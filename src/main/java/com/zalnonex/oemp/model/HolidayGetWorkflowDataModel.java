/*
 * Fetches the holiday approval workflow by GET, passing the time type from args[0] and the
 * duration from args[1] as named parameters.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取假期审批流程信息
 */
public class HolidayGetWorkflowDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // A new map is built on each call, so repeated executions never share parameters, and both
        // values go in unconverted.
        Map<String, Object> params = new HashMap<>();
        params.put("timeType", args[0]);
        params.put("durationTimes", args[1]);
        NetClient.getNetClient().get(URLs.HOLIDAY_GET_WORKFLOW, params, callback);
    }
}
