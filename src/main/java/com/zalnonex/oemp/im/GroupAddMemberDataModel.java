/*
 * Adds members to a group over the network: params must run first to store the group id and member
 * info, then execute posts that info as JSON to the add-member URL ending in the id, or ending in
 * "null" if params was skipped.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class GroupAddMemberDataModel extends BaseModel {

    private String groupId;

    private GroupAddMemberInfo info;

    @Override
    public BaseModel params(Object... params) {
        groupId = (String) params[0];
        info = (GroupAddMemberInfo) params[1];
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient()
                .post(URLs.IM_GROUP_ADD_MEMBER + groupId, GsonUtils.GsonToString(info), callback);
    }
}
