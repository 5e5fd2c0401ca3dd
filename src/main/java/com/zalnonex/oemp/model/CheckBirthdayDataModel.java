/*
 * Checks birthday status with a POST to CHECK_BIRTHDAY using an empty string body. Any parameters
 * set are ignored.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CheckBirthdayDataModel extends BaseModel {
    /**
     * 参数 null
     * @return
     */
    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.CHECK_BIRTHDAY, "", callback);
    }
}
