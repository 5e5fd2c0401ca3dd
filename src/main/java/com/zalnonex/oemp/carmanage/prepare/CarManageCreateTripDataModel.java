/*
 * Creates a trip by posting a TripInfo as JSON to the create-trip URL. params takes the TripInfo
 * from its first argument and sets status "0" on that same object, so the caller's instance
 * changes as well.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CarManageCreateTripDataModel extends BaseModel {

    private TripInfo info = new TripInfo();

    @Override
    public BaseModel params(Object... params) {
        this.info = (TripInfo) params[0];
        info.setStatus("0");
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.CAR_MANAGE_CREATE_TRIP, GsonUtils.GsonToString(info), callback);
    }
}
