/*
 * Loads the default copy recipients for the pay form with a GET on URLs.PAYFORM_DEFAULT_COPYER. It
 * reads no args, so params need not be called first.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class DefaultCopyerModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.PAYFORM_DEFAULT_COPYER, null, dataCallback);
    }
}
