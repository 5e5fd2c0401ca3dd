/*
 * Builds and sends the trip close request: params stores the trip id and the CloseTripInfo body,
 * and execute PUTs the body as JSON to the close URL with the id appended.
 */
package com.zalnonex.oemp.carmanage.travel;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class CloseTravelDataModel extends BaseModel {

    private CloseTripInfo info;
    private String id;

    @Override
    public BaseModel params(Object... params) {
        // params must be called before execute, with the id as a String at index 0 and the body at
        // index 1.
        this.id = (String) params[0];
        info = (CloseTripInfo) params[1];
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().put(URLs.CLOSE_TRAVEL + id, GsonUtils.GsonToString(info), callback);
    }
}
