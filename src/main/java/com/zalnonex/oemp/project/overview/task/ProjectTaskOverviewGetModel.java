/*
 * Posts the first request argument, a JSON string, to the task overview URL and passes the
 * caller's callback straight through.
 */
package com.zalnonex.oemp.project.overview.task;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectTaskOverviewGetModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROJECT_TASK_OVERVIEW, (String) args[0], callback);
    }
}
