/*
 * Fetches the approval workflow for one expense department with a GET request. args[0] is passed
 * unchanged as the expenseDepartmentId query parameter.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class ReimburseFormWorkflowModel extends BaseModel{
    public ReimburseFormWorkflowModel(){}

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("expenseDepartmentId",args[0]);
        NetClient.getNetClient().get(URLs.REIMBURSE_APPROVE_PROCESS,params,callback);
    }
}
