/*
 * Performs the GET for the property log list, building the address from the first parameter given
 * to params.
 */
package com.zalnonex.oemp.myproprety.log;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/*******************************************************************************
 * 描述：物业详情日志处理doget
 *******************************************************************************/
public class PropertyLogModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // params must set args[0] before execute runs; an id of "42" requests GET_PROPERTY_LOG +
        // "/42", and a null id appends the text "null".
        NetClient.getNetClient().get(URLs.GET_PROPERTY_LOG+"/"+args[0], null, callback);
    }
}
