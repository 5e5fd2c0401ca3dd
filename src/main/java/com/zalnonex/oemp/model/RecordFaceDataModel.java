/*
 * Records a face by POST, sending args[0] as the image_url value.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 录入人脸
 */
public class RecordFaceDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The key is image_url with an underscore, unlike the camelCase keys in the other models,
        // so it must match exactly what the request sends.
        params.put("image_url",args[0]);
        NetClient.getNetClient().post(URLs.RECORD_FACE, params, callback);
    }
}
