/*
 * Fetches the task type list with a plain GET request; arguments given to params go to the base
 * class and are not used here.
 */
package com.zalnonex.oemp.project.taskfilter;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectTaskTypeModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROJECT_TASK_CONDITION_TYPE , null, callback);
    }

}
