/*
 * Posts the list request to URLs.PROJECT_COST_DETAIL_LIST through the shared NetClient. args[0] is
 * cast to String, so the first parameter must be JSON text, and the reply goes straight to the
 * callback.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectCostDetailGetModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROJECT_COST_DETAIL_LIST,(String) args[0],callback);
    }
}
