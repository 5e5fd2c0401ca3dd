/*
 * Adds an address to the collection. execute posts the first value given to params, serialized to
 * JSON, to the add-collection URL and passes the response to the callback.
 */
package com.zalnonex.oemp.carmanage.search.collection;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 添加收藏夹
 */

public class AddCollectionModel extends BaseModel{
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.POST_ADD_COLLECTION, GsonUtils.GsonToString(args[0]), callback);
    }
}
