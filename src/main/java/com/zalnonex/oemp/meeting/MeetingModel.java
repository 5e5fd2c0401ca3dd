/*
 * Sends a GET to URLs.MEETING_LIST followed by the first two values given to params, joined by a
 * slash (e.g. 1 and 10 give MEETING_LIST + "1/10"), so execute needs both values set.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_LIST + args[0] + "/" + args[1], null, callback);
    }
}
