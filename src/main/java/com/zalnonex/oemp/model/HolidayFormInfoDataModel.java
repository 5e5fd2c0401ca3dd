/*
 * Fetches one holiday form by GET. args[0] is appended to the info URL as its suffix, and no query
 * parameters are sent.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取假期单信息
 */
public class HolidayFormInfoDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is joined by string concatenation with no separator, so a null would become the
        // text null in the URL.
        NetClient.getNetClient().get(URLs.HOLIDAY_INFO + args[0], null, callback);
    }
}
