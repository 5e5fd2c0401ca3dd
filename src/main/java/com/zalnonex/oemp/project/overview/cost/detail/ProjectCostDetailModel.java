/*
 * Posts the header request to URLs.PROJECT_COST_DETAIL through the shared NetClient. args[0] is
 * cast to String, so the first parameter must be the JSON text the presenter supplies, and the
 * reply goes straight to the callback.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectCostDetailModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROJECT_COST_DETAIL,(String) args[0],callback);
    }
}
