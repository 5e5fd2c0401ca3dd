/*
 * Checks the shortcut punch status with a parameterless GET on CHECK_SHORTCUT_PUNCH. params() is
 * inherited from BaseModel unchanged.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CheckShortcutPunchDataModel extends BaseModel {


    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.CHECK_SHORTCUT_PUNCH, null, callback);
    }
}
