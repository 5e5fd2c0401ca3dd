/*
 * Sends an approver's decision after the cost details were edited, as a JSON body in a PUT to the
 * approval endpoint. args must hold the application id, decision, comment and cost details in that
 * order.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 二次编辑后同意
 */
public class ReimburseSecondAgreeModel extends BaseModel{

    public ReimburseSecondAgreeModel(){}

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        /**
         * applicationId,
         * decision,
         * comment: 审批意见
         * costDetail: 编辑后的费用明细
         */

        Map<String,Object> params = new HashMap<>();
        // Only the application id gets a default: null becomes an empty string, while the other
        // three values are sent as given.
        params.put("applicationId",args[0]==null?"":args[0]);
        params.put("decision",args[1]);
        params.put("comment",args[2]);
        params.put("costDetail",args[3]);
        Logger.e(GsonUtils.GsonToString(params));
        NetClient.getNetClient().put(URLs.APPROVE_FORM, GsonUtils.GsonToString(params),callback);
    }
}
