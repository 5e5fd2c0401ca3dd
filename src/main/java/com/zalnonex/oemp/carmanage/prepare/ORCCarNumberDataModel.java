package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the plate number from a photo already uploaded to OSS. args[0] is the object key, sent
 * as imageUrl like the plate check of AddCarInFoActivity.
 */
public class ORCCarNumberDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("imageUrl", args[0]);
        NetClient.getNetClient().post(URLs.ORC_CAR_NUMBER, params, callback);
    }
}
