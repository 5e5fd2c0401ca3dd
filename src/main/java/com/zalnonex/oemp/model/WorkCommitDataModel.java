/*
 * Saves or submits a work form. Two of the args choose one of four endpoints, and args[0] is sent
 * as a Gson JSON body to the endpoint chosen.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class WorkCommitDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    // args[0]: form body, args[1]: save as draft, args[2]: null for a new form, otherwise an existing draft
    @Override
    public void execute(DataCallback callback) {
        // Unboxing args[1] throws NullPointerException if it is null. For a draft, a null args[2]
        // POSTs to WORK_CREATE_DRAFT and any other value PUTs to WORK_UPDATE_DRAFT.
        if((Boolean) args[1]){
          if(args[2]==null){
              NetClient.getNetClient().post(URLs.WORK_CREATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
          }else{
              NetClient.getNetClient().put(URLs.WORK_UPDATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
          }
        }else{
            // Submitting: a new form is POSTed to WORK_COMMIT, while an existing draft is PUT to
            // WORK_COMMIT_DRAFT.
            if(args[2]==null){
                NetClient.getNetClient().post(URLs.WORK_COMMIT, GsonUtils.GsonToString(args[0]), callback);
            }else{
                NetClient.getNetClient().put(URLs.WORK_COMMIT_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            }
        }
    }
}
