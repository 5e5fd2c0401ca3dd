/*
 * Sends a plate photo's object key for plate recognition and hands the reply to the callback.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.carmanage.add.code.CarCodeInFo;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * Reads the plate number from a photo already uploaded to OSS. args[0] is the object key, sent
 * as the JSON body {imageUrl} like the plate recognition of AddCarInFoActivity
 * (GetCarCodeModel), whose URL is the same.
 */
public class ORCCarNumberDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        // Passes the values through unchanged; execute needs args[0] to be a String.
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        CarCodeInFo info = new CarCodeInFo();
        // The cast fails with a ClassCastException if args[0] is not a String.
        info.setImageUrl((String) args[0]);
        // The request is sent as a POST whose body is the JSON text of info.
        NetClient.getNetClient().post(URLs.ORC_CAR_NUMBER, GsonUtils.GsonToString(info), callback);
    }
}
