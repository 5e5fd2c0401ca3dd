/*
 * Posts a route-list query: the path is built from the first two arguments (status and page index,
 * as the presenter passes them), and the third is serialized to JSON as the body.
 */
package com.zalnonex.oemp.carmanage.list;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CarManageListModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        String url = URLs.CAR_MANAGE_APPROVE_LIST+args[0]+"/list/"+args[1];
        NetClient.getNetClient().post(url, GsonUtils.GsonToString(args[2]), callback);
    }
}
