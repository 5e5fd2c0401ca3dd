/*
 * Sends the first parameter as a POST to the meeting-room list URL, turned into JSON by GsonUtils,
 * and passes the response to the given callback.
 */
package com.zalnonex.oemp.meeting.roomlist;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MeetingRoomListModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.MEETING_ROOM_LIST,GsonUtils.GsonToString(args[0]),callback);
    }
}
