/*
 * Requests the project cost overview with a GET to the base URL plus args[0] appended, with no
 * query map, and passes the outcome to the callback.
 */
package com.zalnonex.oemp.project.overview.cost;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectCostOverviewGetModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROJECT_COST_OVERVIEW + args[0], null, callback);
    }
}
