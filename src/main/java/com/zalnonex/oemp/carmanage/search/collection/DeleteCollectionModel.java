/*
 * Removes one collected address. execute sends an HTTP DELETE with no body to the
 * delete-collection URL plus "/" and the first parameter, so id 42 gives a URL ending in /42.
 */
package com.zalnonex.oemp.carmanage.search.collection;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 删除收藏夹
 */
public class DeleteCollectionModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().delete(URLs.POST_DELETE_COLLECTION+"/"+args[0],null,callback);
    }
}
