/*
 * Posts a group-creation request. params must be called first with a CreateGroupInfo as its first
 * argument; execute serializes that object to JSON and sends it as the body to
 * URLs.IM_CREATE_GROUP.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CreateGroupDataModel extends BaseModel {
    private CreateGroupInfo info;


    @Override
    public BaseModel params(Object... params) {
        info = (CreateGroupInfo)params[0];
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.IM_CREATE_GROUP, GsonUtils.GsonToString(info),callback);
    }
}
