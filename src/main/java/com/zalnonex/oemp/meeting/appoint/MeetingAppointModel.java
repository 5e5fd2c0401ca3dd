/*
 * Submits a meeting appointment by POSTing the first value passed to params, serialized to JSON,
 * to the appointment URL, so params must be called before execute.
 */
package com.zalnonex.oemp.meeting.appoint;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MeetingAppointModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.MEETING_APPOINT, GsonUtils.GsonToString(args[0]), callback);
    }
}
