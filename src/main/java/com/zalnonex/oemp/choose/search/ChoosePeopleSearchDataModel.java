/*
 * Runs a people search by sending a GET request whose last path segment is the first stored
 * parameter.
 */
package com.zalnonex.oemp.choose.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class ChoosePeopleSearchDataModel extends BaseModel {
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        // Needs params() to have supplied at least one value first, since only args[0] is read.
        NetClient.getNetClient().get(URLs.GET_FIND_SEARCH + "/" + args[0], null, callback);
    }
}
