/*
 * Changes a password by PUT, sending the old password from args[0] and the new one from args[1] in
 * a map.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ModifyPasswordDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPass", args[0]);
        params.put("newPass", args[1]);
        // The target user is not an argument: the userId from the personal SPUtils store is
        // appended to the URL, so only the stored user's password is changed.
        NetClient.getNetClient().put(URLs.MODIFY_PASSWORD + SPUtils.getInstance("personal").getString("userId"), params, callback);
    }
}
