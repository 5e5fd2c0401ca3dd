/*
 * Fetches USER_LIST with a GET that sends no query map, and hands the result to the callback.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class UserListDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        String param = "";
        // With no args, the bare URL is used. Otherwise the first argument becomes one path
        // segment, so 5 gives USER_LIST + "/5".
        if(args != null && args.length > 0){
            param = "/"+args[0];
        }
        NetClient.getNetClient().get(URLs.USER_LIST+param,null,callback);
    }

}
