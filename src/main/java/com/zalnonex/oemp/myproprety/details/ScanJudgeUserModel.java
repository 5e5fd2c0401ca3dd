/*
 * Requests the current user's permission data from a fixed URL, with no arguments, and hands the
 * response to the callback.
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/*
 *判断当前用户的权限
 **/
public class ScanJudgeUserModel extends BaseModel {
    
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }
    
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_JUDE_POWER, null, callback);
    }
    
}
