/*
 * Requests every user under a department by posting a JSON body to URLs.GET_ALL_DEEP_USER_LIST.
 * That body holds the single key depId.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class GetAllDeepUserListDataModel extends BaseModel {
    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> param = new HashMap<>();
        // depId is wrapped in a one-element String array, so args {12} serializes as
        // "depId":["12"]. A null args[0] throws on toString.
        param.put("depId", new String[]{args[0].toString()});
        NetClient.getNetClient().post(URLs.GET_ALL_DEEP_USER_LIST, GsonUtils.GsonToString(param), dataCallback);
    }
}
