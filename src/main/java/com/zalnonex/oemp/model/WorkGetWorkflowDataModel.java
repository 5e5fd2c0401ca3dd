/*
 * Requests WORK_GET_WORKFLOW by GET with no query map, ignores any arguments given to params, and
 * passes the response straight to the callback.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class WorkGetWorkflowDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.WORK_GET_WORKFLOW,null,callback);
    }
}
