/*
 * Posts the first object given to params, serialized to JSON by Gson, to the meeting filter URL
 * and hands the reply to the callback.
 */
package com.zalnonex.oemp.meeting.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSearchModel extends BaseModel {

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        // params must have supplied an argument before execute, since args[0] is read here.
        NetClient.getNetClient().post(URLs.MEETING_SCREEN, GsonUtils.GsonToString(args[0]), callback);
    }

}
