/*
 * Fetches one page of a user's submitted holiday history by POST. args[0] is the page number and
 * args[1] is an optional user id.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取个人假期历史提交列表
 */
public class MyHolidayHistoryDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // When args or args[1] is null, the userId from the personal SPUtils store is used;
        // otherwise args[1] is converted to a string, so 7 becomes "7".
        String who = (args == null || args[1] == null) ? SPUtils.getInstance("personal").getString("userId") : args[1].toString();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber",args[0]);
        params.put("id", who);
        NetClient.getNetClient().post(URLs.GET_MY_HOLIDAY_HISTORY, params, callback);
    }
}
