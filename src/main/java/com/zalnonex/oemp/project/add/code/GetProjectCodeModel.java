/*
 * Requests the project code with a GET to URLs.GET_PROJECT_CODE, sending no query parameters and
 * passing the raw response straight to the caller's DataCallback.
 */
package com.zalnonex.oemp.project.add.code;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetProjectCodeModel extends BaseModel{
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PROJECT_CODE,null,callback);
    }
}
