/*
 * Submits supplementary meeting material. execute serializes args[0], the first value given to
 * params, to JSON with Gson and sends it as a PUT to the supply-data URL through NetClient,
 * passing the callback on.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSupplyModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().put(URLs.MEETING_SUPPLY_DATA,
                GsonUtils.GsonToString(args[0]),
                callback);
    }
}
