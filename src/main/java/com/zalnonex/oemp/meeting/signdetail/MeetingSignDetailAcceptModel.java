/*
 * Fetches one meeting's acceptance details by GET to URLs.MEETING_SIGN_ACCEPT followed by "/" and
 * the first params argument, which must be set before execute.
 */
package com.zalnonex.oemp.meeting.signdetail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSignDetailAcceptModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_SIGN_ACCEPT+"/"+args[0],null,callback);
    }
}
