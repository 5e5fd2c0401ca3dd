/*
 * Sends longitude, latitude and MAC, taken in that positional order, to ATTENDANCE_INIT_CHECK as a
 * POST.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class AttendanceInitCheckDataModel extends BaseModel {
    /**
     * 参数
     * 0 String longitude 经度
     * 1 String latitude  纬度
     * 2 String MAC       mac地址
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", args[0]);
        params.put("latitude", args[1]);
        params.put("MAC", args[2]);
        // The map object itself is passed to post(), unlike the Gson string in other models, so
        // NetClient's map overload decides how the body is encoded.
        NetClient.getNetClient().post(URLs.ATTENDANCE_INIT_CHECK, params, callback);
    }
}
