/*
 * Loads the departments under one organisation node with a GET to URLs.POST_DEPARTMENT_CHOOSE plus
 * "/" and the id given to params, so "all" becomes that URL followed by "/all".
 */
package com.zalnonex.oemp.project.add.department;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ChooseProjectDepartmentDataModel extends BaseModel{
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] is read here, so params must be called with the id before execute.
        NetClient.getNetClient().get(URLs.POST_DEPARTMENT_CHOOSE + "/" + args[0], null, callback);
    }
}
