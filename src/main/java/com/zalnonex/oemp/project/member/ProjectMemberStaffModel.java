/*
 * Sends a member query to the project-member endpoint: execute turns args[0] into JSON with
 * GsonUtils and posts it through the shared NetClient, which reports back to the callback.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectMemberStaffModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROJECT_MEMBER, GsonUtils.GsonToString(args[0]), callback);
    }
}
