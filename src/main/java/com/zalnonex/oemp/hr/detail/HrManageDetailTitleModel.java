/*
 * Fetches the job-category titles with a GET to URLs.HRM_DETAIL_TITLE, passing no parameters and
 * handing the result to the given callback.
 */
package com.zalnonex.oemp.hr.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrManageDetailTitleModel extends BaseModel {
    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.HRM_DETAIL_TITLE, null, dataCallback);
    }
}
