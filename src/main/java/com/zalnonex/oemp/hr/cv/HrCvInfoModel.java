/*
 * Sends a GET request to the CV info URL with args[0] appended to the path and no body.
 */
package com.zalnonex.oemp.hr.cv;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrCvInfoModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HRM_CV_INFO + args[0], null, callback);
    }
}
