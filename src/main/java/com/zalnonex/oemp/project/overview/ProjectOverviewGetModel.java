/*
 * Issues the overview GET request, building the path from the PROJECT_OVERVIEW base, the first
 * argument, a slash and the second argument.
 */
package com.zalnonex.oemp.project.overview;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectOverviewGetModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // params must have been given state and page first; for example, already and 2 give the
        // base followed by already/2.
        NetClient.getNetClient().get(URLs.PROJECT_OVERVIEW+ args[0]+"/"+ args[1], null,callback);
    }
}
