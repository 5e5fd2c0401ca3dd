/*
 * Sends a GET to URLs.MEETING_LIST_NOFINISH plus a slash and the first params value, e.g. 2 gives
 * MEETING_LIST_NOFINISH + "/2", and hands the response to the callback.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingOnGoingModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_LIST_NOFINISH + "/" + args[0], null, callback);
    }
}
