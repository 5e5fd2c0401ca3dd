/*
 * GETs ATTENDANCE_ONE_DAY_INFO with optional "/year" and "/month" path segments. Each segment is
 * added only when its argument is present and its toString() is not empty.
 */
package com.zalnonex.oemp.model;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class AttendanceOneDayInfoDataModel extends BaseModel {
    /**
     * 0 String year 年份
     * 1 String month
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        String year = "";
        String month = "";
        // For example, year "y" with an empty month gives base + "/y". With no arguments the URL
        // is the base alone, and a month with no year gives base + "/m".
        if (args != null && args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
            year = "/" + args[0];
        }
        if (args != null && args.length > 1 && !TextUtils.isEmpty(args[1].toString())) {
            month = "/" + args[1];
        }
        NetClient.getNetClient().get(URLs.ATTENDANCE_ONE_DAY_INFO + year + month, null, callback);
    }
}
