/*
 * Builds a map from four positional arguments: state, pageNumber, type and status. It then
 * serializes the map to a JSON string and POSTs it to APPROVE_LIST.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class ApproveListDataModel extends BaseModel {
    /**
     * 参数
     * 0 String state
     * 1 int    pageNumber  当前页码
     * 2 String type        单据类别
     * 3 String status      单据状态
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
        params.put("type", args[2]);
        params.put("status", args[3]);
        // The JSON keys are the map keys above. For example, ("s", 2, "t", "u") gives state "s",
        // pageNumber 2, type "t" and status "u".
        NetClient.getNetClient().post(URLs.APPROVE_LIST, GsonUtils.GsonToString(params), callback);
    }
}
