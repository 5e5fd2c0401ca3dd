/*
 * Model that requests one room's details for a given date with a GET to the room detail URL,
 * passing the reply to the callback.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingRoomDetailModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // The path takes args[0] as the room id and args[1] as the "yyyy-MM-dd" date, in the order
        // the presenter passes them to params.
        NetClient.getNetClient().get(URLs.MEETING_ROOM_DETAIL + "/" + args[0] + "/" + args[1], null, callback);
    }
}
