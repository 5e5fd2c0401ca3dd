/*
 * Posts the first stored argument, converted to a JSON string by GsonUtils, to the check-list URL,
 * and the response goes to the callback. params must supply that argument before execute runs.
 */
package com.zalnonex.oemp.property.check.list;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyCheckListModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback callback) {
        //获取盘点部门或者仓库 总计和已盘点
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_LIST, GsonUtils.GsonToString(args[0]), callback);


    }
}
