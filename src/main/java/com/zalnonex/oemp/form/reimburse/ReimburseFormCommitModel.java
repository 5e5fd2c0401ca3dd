/*
 * Sends a reimbursement form to the server, picking one of four endpoints from two inputs: whether
 * it is a draft and whether it already has an application id. The form in args[0] is serialized to
 * JSON as the body. New forms go by POST and existing ones by PUT.
 */
package com.zalnonex.oemp.form.reimburse;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ReimburseFormCommitModel extends BaseModel{
    public ReimburseFormCommitModel(){}

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // Expects args as (form, draft flag, id). The flag is cast and unboxed, so it must be a
        // Boolean. A null or empty id means the form was never saved: for example, a draft with a
        // null id is posted to REIMBURSE_DRAFT.
        boolean isDraft = (boolean) args[1];
        if(isDraft){
            if(TextUtils.isEmpty((String) args[2])){
                NetClient.getNetClient().post(URLs.REIMBURSE_DRAFT,GsonUtils.GsonToString(args[0]),callback);
            }else {
                NetClient.getNetClient().put(URLs.REIMBURSE_DRAFT_UPDATE,GsonUtils.GsonToString(args[0]),callback);
            }
        }else {
            if(TextUtils.isEmpty((String) args[2])) {
                NetClient.getNetClient().post(URLs.REIMBURSE_COMMIT, GsonUtils.GsonToString(args[0]), callback);
            }else {
                NetClient.getNetClient().put(URLs.REIMBURSE_COMMIT_UPDATE, GsonUtils.GsonToString(args[0]), callback);
            }
        }
    }
}
