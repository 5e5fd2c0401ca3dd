/*
 * Sends a time-card correction form to one of four endpoints. It serializes args[0] to JSON with
 * GsonUtils. args[1] chooses between saving a draft and submitting. args[2] being null chooses a
 * new record sent by POST over an existing one sent by PUT.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CorrectTimeCardCommitDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[1] is unboxed, so it must be a non-null Boolean. args[2] is only tested for null
        // and is never sent.
        if ((Boolean) args[1]) { //保存草稿
            if (args[2] == null) { //新建草稿
                NetClient.getNetClient().post(URLs.CORRECT_TIME_CARD_CREATE_DRAFT, GsonUtils.GsonToString(args[0]), dataCallback);
            } else { //更新草稿
                NetClient.getNetClient().put(URLs.CORRECT_TIME_CARD_UPDATE_DRAFT, GsonUtils.GsonToString(args[0]), dataCallback);
            }
        } else { //提交表单
            if (args[2] == null) { //新建提交
                NetClient.getNetClient().post(URLs.CORRECT_TIME_CARD_COMMIT, GsonUtils.GsonToString(args[0]), dataCallback);
            } else { //草稿提交
                NetClient.getNetClient().put(URLs.CORRECT_TIME_CARD_COMMIT_DRAFT, GsonUtils.GsonToString(args[0]), dataCallback);
            }
        }
    }
}
