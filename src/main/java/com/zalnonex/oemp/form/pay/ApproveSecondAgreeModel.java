/*
 * Sends an approval decision as a PUT to the form-approval endpoint, built from four positional
 * arguments, and passes the response to the caller's callback.
 */
package com.zalnonex.oemp.form.pay;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ApproveSecondAgreeModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only a null application id becomes an empty string; args must hold at least four
        // entries.
        params.put("applicationId", args[0] == null ? "" : args[0]);
        params.put("decision", args[1]);
        params.put("comment", args[2]);
        params.put("fundTypeId", args[3]);
        Logger.e(GsonUtils.GsonToString(params));
        NetClient.getNetClient().put(URLs.APPROVE_FORM, params, callback);
    }

}
