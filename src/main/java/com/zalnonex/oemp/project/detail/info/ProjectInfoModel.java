package com.zalnonex.oemp.project.detail.info;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectInfoModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is the project id passed to params. It is appended as the last path segment of
        // the info URL.
        NetClient.getNetClient().get(URLs.GET_PROJECT_INFO+"/" + args[0], null, callback);
    }
}
