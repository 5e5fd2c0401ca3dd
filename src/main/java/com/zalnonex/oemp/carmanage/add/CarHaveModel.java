/*
 * Request model for the car-existence check: params keeps its arguments through BaseModel. execute
 * serializes the first argument to JSON and posts it to URLs.HAVE_CAR_CODE, so params must be
 * called before execute.
 */
package com.zalnonex.oemp.carmanage.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CarHaveModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HAVE_CAR_CODE, GsonUtils.GsonToString(args[0]), callback);
    }
}
