/*
 * Requests the collected-address list with a GET, adding the first parameter (the user id) as a
 * path segment after GET_COLLECTION_LIST and passing the reply to the given callback.
 */
package com.zalnonex.oemp.carmanage.search.fragment;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CollectionAddressListModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_COLLECTION_LIST + "/" + args[0], null, callback);
    }
}
