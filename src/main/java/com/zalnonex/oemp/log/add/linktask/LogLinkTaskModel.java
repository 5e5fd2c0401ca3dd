/*
 * Sends the first params argument as a JSON body in a POST to URLs.POST_GETMYWORKTASK, passing the
 * reply to the callback.
 */
package com.zalnonex.oemp.log.add.linktask;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class LogLinkTaskModel extends BaseModel {
    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // Only args[0] is serialized, so params must be given at least one argument.
        NetClient.getNetClient().post(URLs.POST_GETMYWORKTASK
                , GsonUtils.GsonToString(args[0])
                , dataCallback);
    }
}
