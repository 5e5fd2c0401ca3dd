/*
 * Sends the first parameter, serialised to JSON with Gson, as a POST to the property check
 * statistics URL, and the network reply goes to the given callback. execute reads args[0], so
 * params must be called first; the presenter passes a StatisticsInFo.
 */
package com.zalnonex.oemp.property.check.statistics;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class StatisticsModel extends BaseModel {

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_STATISTICS, GsonUtils.GsonToString(args[0]), callback);
    }
}
