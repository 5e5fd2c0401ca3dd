/*
 * Sends the borrow form as JSON to one of four endpoints. args[1] chooses between draft and
 * submit, and args[2] chooses between creating and updating.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class BorrowCommitDataModel extends BaseModel {
    /**
     * 参数
     * 0 BorrowFormInfo
     * 1 boolean true:保存草稿    false:提交申请单
     * 2 null:new   non-null:update
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // true with a null args[2] POSTs to BORROW_CREATE_DRAFT; true with a non-null args[2] PUTs
        // to BORROW_UPDATE_DRAFT. false with a null args[2] POSTs to BORROW_COMMIT; false with a
        // non-null args[2] PUTs to BORROW_COMMIT_DRAFT. args[1] must be a Boolean, or the cast
        // throws.
        if ((Boolean) args[1]) {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.BORROW_CREATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            } else {
                NetClient.getNetClient().put(URLs.BORROW_UPDATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            }

        } else {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.BORROW_COMMIT, GsonUtils.GsonToString(args[0]), callback);
            } else {
                NetClient.getNetClient().put(URLs.BORROW_COMMIT_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            }

        }
    }
}
