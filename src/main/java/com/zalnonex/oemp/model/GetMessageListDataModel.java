/*
 * Fetches one page of messages by posting "tab" from args[0] and "pageNumber" from args[1] to
 * URLs.GET_MESSAGE_LIST.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class GetMessageListDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> parms = new HashMap<>();
        // Both values go into the map unconverted, so their types reach NetClient as the caller
        // supplied them.
        parms.put("tab", args[0]);
        parms.put("pageNumber", args[1]);
        NetClient.getNetClient().post(URLs.GET_MESSAGE_LIST, parms, dataCallback);
    }
}
