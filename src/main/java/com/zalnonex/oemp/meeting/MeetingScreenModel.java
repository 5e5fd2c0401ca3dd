/*
 * Requests the meeting status and type options by posting an empty body to a fixed endpoint
 * through the shared NetClient; params adds nothing to the base behavior.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingScreenModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.MEETING_STATE_TYPE, "", callback);
    }
}
