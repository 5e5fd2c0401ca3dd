/*
 * Fetches the copied-meeting list by sending a GET to URLs.MEETING_LIST_COPY with args[0] appended
 * as a path segment, passing the reply to the callback.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingCopyModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_LIST_COPY+"/"+args[0], null, callback);
    }
}
