/*
 * Copies four fields of a BusinessFormInfo into a map and sends it as JSON. args[1] chooses draft
 * or submit, and args[2] chooses create or update, following the same routing as the borrow commit
 * model.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.business.BusinessFormInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class BusinessCommitDataModel extends BaseModel {
    /**
     * 参数
     * 0 BusinessFormInfo
     * 1 boolean true：保存草稿  false：提交单据
     * 2 null:new   non-null:update
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // args[0] must be a BusinessFormInfo, or this cast throws ClassCastException.
        BusinessFormInfo info = (BusinessFormInfo) args[0];
        params.put("evectionReason", info.getEvectionReason());
        params.put("costBudget", info.getCostBudget());
        params.put("evectionDetail", info.getEvectionDetail());
        params.put("carbonCopy", info.getCarbonCopy());

        // The ordering matters: the four shared fields are put into the map first, and only the
        // update branches then add applicationId.
        if ((Boolean) args[1]) {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.BUSINESS_CREATE_DRAFT, GsonUtils.GsonToString(params), callback);
            } else {
                // Only updates send applicationId. New drafts and new submissions carry just the
                // four shared fields.
                params.put("applicationId", info.getApplicationId());
                NetClient.getNetClient().put(URLs.BUSINESS_UPDATE_DRAFT, GsonUtils.GsonToString(params), callback);
            }

        } else {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.BUSINESS_COMMIT, GsonUtils.GsonToString(params), callback);
            } else {
                params.put("applicationId", info.getApplicationId());
                NetClient.getNetClient().put(URLs.BUSINESS_COMMIT_DRAFT, GsonUtils.GsonToString(params), callback);
            }

        }
    }
}
