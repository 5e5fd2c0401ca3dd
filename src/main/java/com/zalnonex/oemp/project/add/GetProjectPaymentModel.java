/*
 * Fetches project payment data with a GET to a fixed URL with no parameters, handing the callback
 * straight to the shared network client.
 */
package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetProjectPaymentModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PROJECT_PAYMENT,null,callback);
    }

}
