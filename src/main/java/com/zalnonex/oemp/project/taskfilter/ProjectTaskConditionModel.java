/*
 * Fetches the task filter conditions for one project with a GET request, appending the first value
 * given to params as the id query value.
 */
package com.zalnonex.oemp.project.taskfilter;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectTaskConditionModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROJECT_TASK_CONDITION +"?id="+ args[0], null, callback);
    }

}
