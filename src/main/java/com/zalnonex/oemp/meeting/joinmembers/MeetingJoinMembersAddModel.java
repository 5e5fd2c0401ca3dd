/*
 * Posts its first parameter, serialized to JSON with GsonUtils, to the add-participants URL. The
 * presenter passes a MeetingJoinMembersAddInfo as that parameter.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 追加参会人员
 */
public class MeetingJoinMembersAddModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.MEETING_ADD_PEOPLE, GsonUtils.GsonToString(args[0]), callback);
    }
}
