/*
 * Saves or submits a holiday form. execute picks one of four endpoints from two arguments: whether
 * to keep the form as a draft, and whether an existing draft is referenced.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 提交或保存假期草稿
 */
public class HolidayCommitDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[1] is unboxed as a boolean, so it must be a non-null Boolean. args[2] being
        // non-null marks an existing draft. true with null creates a draft by POST. true with a
        // value updates the draft by PUT. false with null commits directly by POST. false with a
        // value commits the draft by PUT. Every branch sends args[0] serialized to JSON as the
        // body.
        if ((boolean) args[1]) {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.HOLIDAY_CREATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            } else {
                NetClient.getNetClient().put(URLs.HOLIDAY_UPDATE_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            }
        } else {
            if (args[2] == null) {
                NetClient.getNetClient().post(URLs.HOLIDAY_COMMIT, GsonUtils.GsonToString(args[0]), callback);
            } else {
                NetClient.getNetClient().put(URLs.HOLIDAY_COMMIT_DRAFT, GsonUtils.GsonToString(args[0]), callback);
            }
        }
    }
}
