/*
 * Fetches the copy-recipient users with a GET on URLs.GET_ALL_PARENT_USER_LIST plus args[0] as the
 * path suffix.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetCarbonCopyUserListDataModel extends BaseModel {

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().get(URLs.GET_ALL_PARENT_USER_LIST + args[0], null, dataCallback);
    }
}
