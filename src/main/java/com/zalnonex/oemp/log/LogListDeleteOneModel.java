/*
 * Deletes one log on the server by appending the first parameter to URLs.LOG_LIST_DELETE and
 * sending a DELETE with no body; the response goes to callback.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

//删除单个日志
public class LogListDeleteOneModel extends BaseModel {


    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().delete(URLs.LOG_LIST_DELETE + args[0], null, callback);

    }
}
