/*
 * Sends an add-member request by posting the first parameter as JSON to PROJECT_MEMBER_ADD.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectMemberAddModel extends BaseModel {
   @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Only args[0] is serialized; other parameters are ignored.
        NetClient.getNetClient().post(URLs.PROJECT_MEMBER_ADD, GsonUtils.GsonToString(args[0]), callback);
    }
}
