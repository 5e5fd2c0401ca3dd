/*
 * Posts the first argument, serialized to JSON with GsonUtils, to the PROPERTY_DETAIL_OF_CHECK URL
 * and hands the caller's DataCallback straight to NetClient; any other arguments are not used.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 盘点详情-新
 */
public class PropertyInventoryDetailModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.PROPERTY_DETAIL_OF_CHECK, GsonUtils.GsonToString(args[0]), callback);
    }

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);//拿到所有的参数
    }
}
