/*
 * Fetches the trip the signed-in user is still on, keyed by the user id kept in the "personal"
 * preferences.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

/**
 * Asks for the trip the signed-in user is still on. Takes no params: the stored user id is
 * appended to the URL.
 */
public class GetUserNowTravelDataModel extends BaseModel {

    @Override
    public void execute(DataCallback callback) {
        // Unlike GetUserCarDataModel, the id is joined to the URL directly, with no "/" added in
        // between.
        NetClient.getNetClient().get(URLs.GET_USER_NOW_TRAVEL + SPUtils.getInstance("personal").getString("userId"), null, callback);
    }
}
