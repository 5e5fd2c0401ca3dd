/*
 * Lists a department's members with a GET whose path is URLs.DEPARTMENT_MEMBER_LIST, then args[0],
 * then "/users".
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class DepartmentMemberListDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> parms = new HashMap<>();
        // type=open is the only query entry. The department key travels in the path, so args {9}
        // gives a path ending in 9/users.
        parms.put("type", "open");
        NetClient.getNetClient().get(URLs.DEPARTMENT_MEMBER_LIST + args[0] + "/users", parms, dataCallback);
    }
}
