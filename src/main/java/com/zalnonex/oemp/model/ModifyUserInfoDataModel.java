/*
 * Updates the stored user's avatar by PATCH, with args[0] as the new avatar value.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改用户信息
 */
public class ModifyUserInfoDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", args[0]);
        // The map is turned into a JSON string before sending, so the body is a JSON object with
        // the single avatar field.
        String gsonstr = GsonUtils.GsonToString(params);
        // The user id comes from the personal SPUtils store, not from the arguments, and is
        // appended directly to the URL.
        NetClient.getNetClient().patch(URLs.MODIFY_USER_INFO + SPUtils.getInstance("personal").getString("userId"),
                gsonstr, callback);
    }
}
