/*
 * Requests one page of done projects with a GET to PROJECT_LIST_DONE followed by the first value
 * given to params, and hands the response to the callback; for example, page 2 appends "2".
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectListDoneModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.PROJECT_LIST_DONE+args[0],null,callback);
    }
}
