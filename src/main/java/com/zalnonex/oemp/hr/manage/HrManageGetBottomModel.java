/*
 * Posts args[0], cast to String, as the request body to URLs.HRM_MANAGE_BOTTOM; HrManagePresenter
 * supplies a JSON date object through params before execute.
 */
package com.zalnonex.oemp.hr.manage;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrManageGetBottomModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HRM_MANAGE_BOTTOM,(String) args[0],callback);
    }
}
