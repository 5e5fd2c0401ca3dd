/*
 * Lists carbon-copy forms. It maps args[0] to "state" and args[1] to "pageNumber", serializes the
 * map with Gson and POSTs the JSON to CARBON_COPY_LIST.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class CarbonCopyListDataModel extends BaseModel {
    /**
     * 参数
     * 0 String state
     * 1 int page_number
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", args[0]);
        params.put("pageNumber", args[1]);
        NetClient.getNetClient().post(URLs.CARBON_COPY_LIST, GsonUtils.GsonToString(params), callback);
    }
}
