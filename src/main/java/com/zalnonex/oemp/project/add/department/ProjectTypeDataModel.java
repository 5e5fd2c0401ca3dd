/*
 * Posts the object given to params, serialised to JSON by GsonUtils, to URLs.POST_PROJECT_TYPE,
 * and passes the raw response to the callback.
 */
package com.zalnonex.oemp.project.add.department;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectTypeDataModel extends BaseModel{

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] must be set through params before execute runs.
        NetClient.getNetClient().post(URLs.POST_PROJECT_TYPE, GsonUtils.GsonToString(args[0]),callback);
    }
}
