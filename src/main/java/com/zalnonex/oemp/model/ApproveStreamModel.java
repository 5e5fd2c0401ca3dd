/*
 * Fetches the approval stream of a form with a GET on PAYFORM_STREAM_APPROVE followed directly by
 * the form id in args[0]. No query map is sent.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ApproveStreamModel extends BaseModel {
    /**
     * 参数
     * 0 String formId 表单号
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PAYFORM_STREAM_APPROVE + args[0], null, callback);
    }
}
