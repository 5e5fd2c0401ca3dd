/*
 * Posts args[0] to the management detail URL. String concatenation turns a null argument into
 * "null" rather than throwing. The params override only delegates.
 */
package com.zalnonex.oemp.hr.content.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class HrManageDetailGetModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.HRM_DETAIL_CONTENT, args[0] + "", callback);
    }
}
