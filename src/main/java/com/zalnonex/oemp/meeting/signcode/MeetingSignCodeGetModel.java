/*
 * Fetches one meeting's sign-in code by GET to URLs.MEETING_SIGN_CODE followed by "/" and the
 * first params argument, so params must be called before execute.
 */
package com.zalnonex.oemp.meeting.signcode;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSignCodeGetModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MEETING_SIGN_CODE+"/"+args[0],null,callback);
    }
}
