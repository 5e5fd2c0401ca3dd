/*
 * Loads the borrow workflow for a department. It puts args[0] under "applyDepartmentId" and hands
 * that map to NetClient's GET on BORROW_GET_WORKFLOW.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class BorrowGetWorkflowDataModel extends BaseModel {
    /**
     * 参数 0 String applyDepartmentId
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyDepartmentId", args[0]);
        NetClient.getNetClient().get(URLs.BORROW_GET_WORKFLOW, params, callback);
    }
}
