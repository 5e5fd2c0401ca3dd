/*
 * Fetches the meeting history for one page with a GET whose path ends in the page number from
 * params. For example, page 3 requests MEETING_LIST_HISTORY + "/3", and the response goes to the
 * given callback.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingGoOverModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_LIST_HISTORY + "/" + args[0], null, callback);
    }
}
