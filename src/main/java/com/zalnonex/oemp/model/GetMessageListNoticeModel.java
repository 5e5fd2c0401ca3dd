/*
 * Fetches one page of messages with a filter. It posts to the same URLs.GET_MESSAGE_LIST as
 * GetMessageListDataModel, with "tab", "pageNumber" and "filter" taken from args[0..2].
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class GetMessageListNoticeModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("tab", args[0]);
        parms.put("pageNumber", args[1]);
        // This third entry is the only difference from GetMessageListDataModel, so args needs
        // three elements here.
        parms.put("filter", args[2]);
        NetClient.getNetClient().post(URLs.GET_MESSAGE_LIST, parms, dataCallback);
    }
}
