/*
 * Sends an approval decision as a PUT to APPROVE_FORM. The map holds applicationId, decision and
 * comment, and adds payTime and remitType when extra arguments are given.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class ApproveFormDataModel extends BaseModel {
    /**
     * 0 String applicationId  申请单号
     * 1 Integer decision  决策
     * 2 String comment    通过/拒绝的原因
     * 3 long payTime      付款时间
     * 4 remitType
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A null application id is sent as an empty string, while a null decision or comment goes
        // into the map as null.
        params.put("applicationId", args[0] == null ? "" : args[0]);
        params.put("decision", args[1]);
        params.put("comment", args[2]);
        // With more than three arguments both args[3] and args[4] are read, so this branch expects
        // five arguments.
        if (args.length > 3) {
            params.put("payTime", args[3]);
            params.put("remitType", args[4]);
        }
        NetClient.getNetClient().put(URLs.APPROVE_FORM, params, callback);
    }
}
