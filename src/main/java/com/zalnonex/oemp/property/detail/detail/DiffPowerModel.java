/*
 * Issues a GET with the first two params appended as path segments and no extra parameters. For
 * example, the args "7" and "3" give GET_DIFF_POWER + "/7/3".
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DiffPowerModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_DIFF_POWER+"/"+args[0]+"/"+args[1],null,callback);
    }
}
