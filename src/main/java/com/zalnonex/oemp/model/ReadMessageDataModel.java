/*
 * Marks a message as read by POST, sending args[0] as messageId.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class ReadMessageDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // The map has the single messageId entry; a new map is built on each execute, so calls
        // share no state.
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", args[0]);
        NetClient.getNetClient().post(URLs.READ_MESSAGE, params, callback);
    }
}
