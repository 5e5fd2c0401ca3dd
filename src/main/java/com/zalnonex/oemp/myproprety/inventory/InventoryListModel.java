/*
 * Posts the first params argument, serialized to JSON, to the inventory-list URL and passes the
 * raw reply to the callback, so params must have been given an argument before execute.
 */
package com.zalnonex.oemp.myproprety.inventory;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class InventoryListModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.POST_INVENTORY_LIST, GsonUtils.GsonToString(args[0]), dataCallback);
    }

}
