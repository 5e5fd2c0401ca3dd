/*
 * Fetches the car bound to the signed-in user for one vehicle type. The type is supplied through
 * params and read as args[0] when the request runs.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * Asks for the car bound to the signed-in user. args[0] is the vehicle type, "use" or "private",
 * appended as a path segment.
 */
public class GetUserCarDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        // Passes the values through unchanged; at least one must be supplied before execute.
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // A GET with no extra parameters; for "use" the path ends in "/use".
        NetClient.getNetClient().get(URLs.GET_USER_BIND_CAR + "/" + args[0], null, callback);
    }
}
