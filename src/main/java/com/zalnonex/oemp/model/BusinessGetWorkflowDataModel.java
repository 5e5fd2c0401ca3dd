/*
 * Loads the business workflow with a parameterless GET on BUSINESS_WORKFLOW. Any parameters set
 * are not used.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class BusinessGetWorkflowDataModel extends BaseModel {
    /**
     * 参数 null
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.BUSINESS_WORKFLOW, null, callback);
    }
}
