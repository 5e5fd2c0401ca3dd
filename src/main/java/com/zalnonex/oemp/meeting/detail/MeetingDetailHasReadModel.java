/*
 * Requests the base meeting detail URL with no id appended and no query parameters, and delivers
 * the response to the given callback; params only defers to BaseModel.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingDetailHasReadModel extends BaseModel {

    @Override
    public BaseModel params(Object... arg) {
        return super.params(arg);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.MEETING_DETAIL, null, dataCallback);
    }
}
