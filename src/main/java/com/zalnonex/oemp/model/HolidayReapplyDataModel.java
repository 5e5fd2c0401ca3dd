/*
 * Resubmits a holiday form by PUT, with args[0] serialized to a JSON string as the whole body.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 重新提交假期单
 */
public class HolidayReapplyDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Unlike the map-based models, the body is JSON text built by GsonUtils, so the fields of
        // args[0] alone decide what is sent.
        NetClient.getNetClient().put(URLs.HOLIDAY_REAPPLY, GsonUtils.GsonToString(args[0]), callback);
    }
}
