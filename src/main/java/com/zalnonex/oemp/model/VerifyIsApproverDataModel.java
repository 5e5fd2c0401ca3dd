package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class VerifyIsApproverDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Takes no arguments. This is a GET with no body, and the answer goes straight to callback.
        NetClient.getNetClient().get(URLs.VERIFY_IS_APPROVER,null,callback);
    }
}
