/*
 * Uploads an ErrorLog as a Gson JSON POST body to UPLOAD_ERROR_LOG, with the saved userId appended
 * straight onto the URL. params must run before execute, because execute reads only the two fields
 * that params fills.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.bean.ErrorLog;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

public class UploadErrorLogDataModel extends BaseModel {
    private ErrorLog log;
    private String userId;

    @Override
    public BaseModel params(Object... args) {
        // Read from the "personal" preferences when params runs, not when execute runs, so a later
        // change of userId is not seen.
        userId = SPUtils.getInstance("personal").getString("userId");
        log = (ErrorLog)args[0];
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.UPLOAD_ERROR_LOG + userId,GsonUtils.GsonToString(log),callback);
    }
}
