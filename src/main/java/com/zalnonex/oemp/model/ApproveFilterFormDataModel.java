/*
 * Serializes the single filter object to JSON with GsonUtils and POSTs that string as the body of
 * GET_FORM_FILTER_FORM. The layout of the JSON fields comes from the filter class.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ApproveFilterFormDataModel extends BaseModel {
    /**
     * 0 ApproveFilterVo filter
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.GET_FORM_FILTER_FORM, GsonUtils.GsonToString(args[0]), callback);
    }
}
