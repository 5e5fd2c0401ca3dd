/*
 * Fetches the holiday statistics list by GET for one user, whose id is appended after a slash to
 * the statistics URL.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

/**
 * 获取假期统计列表
 */
public class HolidayStatisticsListDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        String url;
        // args[0] picks the user. If args or args[0] is null, it falls back to the userId in the
        // personal SPUtils store. Example: args[0]="42" gives base + "/42".
        if (args != null && args[0] != null) {
            url = "/" + args[0].toString();
        } else {
            url = "/" + SPUtils.getInstance("personal").getString("userId");
        }
        NetClient.getNetClient().get(URLs.GET_HOLIDAY_STATISTICS_LIST + url, null, callback);
    }
}
