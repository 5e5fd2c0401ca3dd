/*
 * Fetches the meeting types with a GET to the type URL, sending no parameters and handing the
 * response to the callback.
 */
package com.zalnonex.oemp.meeting.appoint;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingTypeModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_TYPE, null, callback);
    }
}
