/*
 * Requests a project's sub-project list with a GET, appending the first parameter (the project id)
 * to the URL and passing the response to the callback.
 */
package com.zalnonex.oemp.project.detail.sub;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetSubProjectListDateModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_SUB_PROJECT_LIST + args[0], null, callback);
    }
}
