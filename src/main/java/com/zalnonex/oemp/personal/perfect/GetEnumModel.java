/*
 * Posts args[0], serialized to JSON, to the enum-list endpoint. params must therefore be given
 * exactly one object before execute runs.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class GetEnumModel extends BaseModel {
    @Override
    public BaseModel params(Object... pas) {
        return super.params(pas);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        NetClient.getNetClient().post(URLs.ENUM_LIST, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
