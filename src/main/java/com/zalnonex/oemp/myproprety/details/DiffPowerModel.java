/*
 * Fetches role-specific details with a GET whose path is URLs.GET_DIFF_POWER, then "/" and the
 * first argument, then "/" and the second. For example, args 7 and 42 give ".../7/42".
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DiffPowerModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_DIFF_POWER+"/"+ args[0] + "/" +args[1],null, callback);
    }
}
