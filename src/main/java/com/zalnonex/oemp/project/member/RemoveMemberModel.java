/*
 * Request model for member removal. It serializes the first argument to JSON, posts it to the
 * member-removal URL, and hands the raw reply to the given callback.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class RemoveMemberModel extends BaseModel
{
    @Override
    public BaseModel params(Object... objects)
    {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback)
    {
        // Only args[0] is serialized, and any further arguments are ignored.
        NetClient.getNetClient()
                .post(URLs.PROJECT_MEMBER_REMOVE,
                        GsonUtils.GsonToString(args[0]), callback);
    }
}
