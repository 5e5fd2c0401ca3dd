/*
 * Sends a meeting reply. execute serializes args[0], the first value given to params, to JSON with
 * Gson and posts it to the meeting-state URL through NetClient, passing the callback on.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MeetingDetailReplyModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.MEETING_MEET_STATE,
                GsonUtils.GsonToString(args[0]),
                callback);
    }
}
