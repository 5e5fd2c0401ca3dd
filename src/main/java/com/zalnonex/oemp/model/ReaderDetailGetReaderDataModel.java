/*
 * Fetches the read and unread status by GET, with args[0] appended to the URL.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 获取已读和未读情况
 */
public class ReaderDetailGetReaderDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] follows the base URL directly; no query map is sent.
        NetClient.getNetClient().get(URLs.GET_READ_AND_UNREAD + args[0], null, callback);
    }
}
