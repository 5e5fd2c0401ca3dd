/*
 * Sends the first entry of args as a JSON body to the job-list endpoint and hands the raw response
 * to the given callback; params only delegates to the base class.
 */
package com.zalnonex.oemp.receipt.choose.post;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ChooseReceiptPostModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback listener) {
        NetClient.getNetClient().post(URLs.JOB_LIST, GsonUtils.GsonToString(args[0]), listener);
    }
}
