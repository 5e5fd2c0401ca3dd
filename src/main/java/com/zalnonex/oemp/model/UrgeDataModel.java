/*
 * Sends a PUT to URGE whose JSON body maps commonId to args[0] and hurryContent to args[1]. args
 * must hold at least two entries, or building the map throws before any request is made.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class UrgeDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map map = new HashMap<>();
        map.put("commonId", args[0]);
        map.put("hurryContent", args[1]);
        NetClient.getNetClient().put(URLs.URGE, GsonUtils.GsonToString(map), callback);
    }
}
