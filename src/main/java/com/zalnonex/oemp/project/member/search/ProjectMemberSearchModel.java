/*
 * Serializes the first params argument to JSON with GsonUtils and posts it to the project member
 * search URL through NetClient. NetClient reports the response to the given callback.
 */
package com.zalnonex.oemp.project.member.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectMemberSearchModel extends BaseModel {

    @Override
    public BaseModel params(Object... os) {
        return super.params(os);
    }

    @Override
    public void execute(DataCallback callback) {
        String url = URLs.PROJECT_MEMBER_SEARCH;
        String jsonString = GsonUtils.GsonToString(args[0]);
        NetClient.getNetClient().post(url,jsonString,callback);
    }

}
