/*
 * Reads the user's function access with a GET on URLs.FUNCTION_GET_ACCESS. It uses no args.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FunctionAccessDataModel extends BaseModel {

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.FUNCTION_GET_ACCESS, null, dataCallback);
    }
}
