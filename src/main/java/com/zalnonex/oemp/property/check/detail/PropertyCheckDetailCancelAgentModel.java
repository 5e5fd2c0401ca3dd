/*
 * Network model that posts a cancel-agent request for the check detail screen.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCheckDetailCancelAgentModel extends BaseModel {
    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[0] is the first value given to params, so params must receive the info object
        // before execute; it becomes the JSON body.
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_DETAIL_CANCEL_AGENT, GsonUtils.GsonToString(args[0]),dataCallback);
    }
}
