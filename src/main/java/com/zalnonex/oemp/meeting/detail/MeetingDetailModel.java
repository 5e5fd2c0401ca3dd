/*
 * Fetches one meeting's detail by appending args[0] to the meeting detail URL and passes the
 * response to the callback; for example, "15" requests MEETING_DETAIL + "15". args must hold a
 * value before execute runs.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingDetailModel extends BaseModel {

    @Override
    public BaseModel params(Object... arg) {
        return super.params(arg);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.MEETING_DETAIL+args[0], null, dataCallback);
    }
}
