/*
 * Issues a GET to URLs.HR_INTERVIEW_INFO with the first request argument appended directly to the
 * URL, passing null extra parameters.
 */
package com.zalnonex.oemp.hr.interview;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrInterviewInfoModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HR_INTERVIEW_INFO+args[0].toString(),null,callback);
    }
}
