/*
 * Issues a GET for the most recently chosen scrap photos. execute reads nothing set through params
 * and passes the raw reply to the callback.
 */
package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class LastestPhotoModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().get(URLs.GET_PHOTO_LASTEST,null,callback);
    }
}
