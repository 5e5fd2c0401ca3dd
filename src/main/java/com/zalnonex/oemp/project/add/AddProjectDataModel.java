/*
 * Sends a project-creation POST whose JSON body is the first object passed to params, so params
 * must run before execute; the callback goes straight to the network client.
 */
package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class AddProjectDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.POST_CREATE_PROJECT,GsonUtils.GsonToString(args[0]),callback);
    }

}
