/*
 * Fetches workflow data for time-card corrections with a GET on
 * URLs.CORRECT_TIME_CARD_GET_WORKFLOW. It reads no args and sends no query map.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CorrectTimeCardGetWorkflowDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.CORRECT_TIME_CARD_GET_WORKFLOW, null, dataCallback);
    }
}
