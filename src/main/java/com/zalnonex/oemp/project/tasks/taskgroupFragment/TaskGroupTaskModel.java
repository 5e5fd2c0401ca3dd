/*
 * Requests a task group's tasks by sending GET to GET_TASK_GROUP with args[0], args[1] and args[2]
 * appended as slash-separated path segments, in the order the presenter passed them.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class TaskGroupTaskModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_TASK_GROUP+"/"+args[0]+"/"+args[1]+"/"+args[2],null,callback);
    }
}
