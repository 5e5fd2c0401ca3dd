/*
 * Sends a PC login state change as a PUT with an empty body to URLs.PC_LOGIN_CONFIRM followed by
 * the token, a slash and the state. For token "abc" and state "confirm", the path ends in
 * "abc/confirm".
 */
package com.zalnonex.oemp.scan.pc;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;

public class PcLoginModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // args[0] and args[1] are read as token and state, the order PcLoginPresenter passes to
        // params.
        NetClient.getNetClient().put(URLs.PC_LOGIN_CONFIRM + args[0] + "/" + args[1], new HashMap<String,Object>(), callback);
    }
}
