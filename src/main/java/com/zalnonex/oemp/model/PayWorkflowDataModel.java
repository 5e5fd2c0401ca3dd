/*
 * Fetches the payment approval workflow by GET for the department in args[0], with args[1] sent as
 * isComplete.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取付款审批流程
 */
public class PayWorkflowDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Both values go into a new map as named query entries, passed as given without
        // conversion.
        Map<String, Object> params = new HashMap<>();
        params.put("expenseDepartmentId", args[0]);
        params.put("isComplete", args[1]);
        NetClient.getNetClient().get(URLs.PAYFORM_STREAM_APPROVE, params, callback);
    }
}
