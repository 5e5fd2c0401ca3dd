/*
 * Sends an updated work log with a PUT request. params must supply the log id first and then the
 * body. execute appends the id to the path, converts the body to JSON, and passes the callback to
 * NetClient.
 */
package com.zalnonex.oemp.log.add.update;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class LogUpdateModel extends BaseModel {


    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().put(URLs.PUT_WORK_LOG + "/" + args[0], GsonUtils.GsonToString(args[1]), callback);
    }
}
