/*
 * Fetches the holiday list by a plain GET. params adds nothing to the base behaviour, and execute
 * reads no arguments.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取假期列表
 */
public class HolidayListDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // A null map sends no query parameters beyond the fixed URL.
        NetClient.getNetClient().get(URLs.GET_HOLIDAY_LIST, null, callback);
    }
}
