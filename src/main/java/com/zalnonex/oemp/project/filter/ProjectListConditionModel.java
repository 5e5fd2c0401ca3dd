/*
 * Sends a GET request for a user's filter conditions by appending the first param to
 * URLs.PROJECT_LIST_CONDITION.
 */
package com.zalnonex.oemp.project.filter;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ProjectListConditionModel extends BaseModel {
    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // Relies on params having set args[0]; for a userId of 42 the requested URL is the base
        // constant followed by 42.
        NetClient.getNetClient().get(URLs.PROJECT_LIST_CONDITION+args[0], null, dataCallback);
    }
}
