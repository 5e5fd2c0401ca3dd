/*
 * GETs ATTENDANCE_ONE_MONTH_INFO + year + "/" + month. Unlike the one-day model, both arguments
 * are used unconditionally, and no slash is added before the year.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class AttendanceOneMonthInfoDataModel extends BaseModel {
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
        NetClient.getNetClient().get(URLs.ATTENDANCE_ONE_MONTH_INFO + args[0] + "/" + args[1].toString(), null, callback);
    }
}
