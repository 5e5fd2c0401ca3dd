/*
 * Fetches one meeting's sign-in detail with a GET to MEETING_SIGN_DEATAIL plus "/" and the first
 * argument, passing the result to the callback; params must be called before execute.
 */
package com.zalnonex.oemp.meeting.signdetail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSignDetailModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.MEETING_SIGN_DEATAIL + "/" + args[0],null,dataCallback);

    }
}
