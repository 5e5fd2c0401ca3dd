/*
 * Requests a project's operation records with a GET, appending the first parameter (the project
 * id) to the record URL and passing the response to the callback.
 */
package com.zalnonex.oemp.project.detail.record;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetProjectOperateRecordDateModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROJECT_OPERATE_RECORD + args[0], null, callback);
    }
}
