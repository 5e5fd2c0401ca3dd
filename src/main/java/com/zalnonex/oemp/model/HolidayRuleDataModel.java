/*
 * Fetches holiday rules by GET. The URL is the rule base, then args[0], then a slash and a user
 * id.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

/**
 * 获取假期规则
 */
public class HolidayRuleDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        String url;
        // args[1] chooses whose rules to fetch. When args or args[1] is null, the userId from the
        // personal SPUtils store is used. Example: args[0]=5 with args[1]=null gives base + "5" +
        // "/" + the stored id.
        if (args != null && args[1] != null) {
            url = "/" + args[1].toString();
        } else {
            url = "/" + SPUtils.getInstance("personal").getString("userId");
        }
        NetClient.getNetClient().get(URLs.GET_HOLIDAY_RULE + args[0] + url, null, callback);
    }
}
