/*
 * Fetches filter conditions with a GET whose URL is GET_FORM_FILTER_CONDITION followed directly by
 * the first parameter, the group code, with no query map. For example, group code "g1" gives
 * GET_FORM_FILTER_CONDITION + "g1".
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ApproveFilterConditionDataModel extends BaseModel {
    /**
     * 参数
     * 0 String group_code  分组编号
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_FORM_FILTER_CONDITION + args[0], null, callback);
    }
}
