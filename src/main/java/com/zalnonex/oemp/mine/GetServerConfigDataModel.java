/*
 * Requests the server QR endpoint by GET with no parameters and passes the raw result to the
 * caller's DataCallback unchanged.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class GetServerConfigDataModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.MINE_SERVER_QR, null, callback);
    }
}
