/*
 * Fetches the children of one project level with a GET whose path appends the two params,
 * projectId then projectTaskGroupId; for example, "all" and "g1" append "all/g1".
 */
package com.zalnonex.oemp.form.choose.project;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ChooseProjectModel extends BaseModel {

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient()
                .get(URLs.PROJECT_FUND_CONTRACT+args[0]+"/"+args[1], null, callback);
    }
}
