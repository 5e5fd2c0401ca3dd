/*
 * GETs URLs.GET_UPPER_GRADE with args[0] appended directly to the URL; the reply goes to the given
 * callback.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetUpperGradeModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_UPPER_GRADE+args[0],null,callback);
    }
}
