/*
 * Supplies the detail-search request: a GET to URLs.HRM_DETAIL_SEARCH with no parameters, whose
 * outcome goes straight to the given callback.
 */
package com.zalnonex.oemp.hr.detail.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrManageDetailSearchModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.HRM_DETAIL_SEARCH,null,callback);
    }

}
