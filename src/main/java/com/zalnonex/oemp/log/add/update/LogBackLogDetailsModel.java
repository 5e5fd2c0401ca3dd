/*
 * Requests back-log details by sending a GET to the show-back-log URL, with the first stored
 * argument appended as a path segment, and hands the response to the given callback.
 */
package com.zalnonex.oemp.log.add.update;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class LogBackLogDetailsModel extends BaseModel{

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_SHOW_BACK_LOG+"/"+args[0], null, callback);
    }

}
