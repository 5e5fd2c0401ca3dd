/*
 * Finishes a check by posting to the finish URL with the id appended.
 */
package com.zalnonex.oemp.property.check.detail;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;

public class PropertyCheckFinishModel extends BaseModel{
    @Override
    public BaseModel params(Object... values) {
        return super.params(values);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // args[0] is concatenated onto the URL, so a null id becomes the text "null"; the body is
        // an empty map.
        NetClient.getNetClient().post(URLs.PROPERTY_CHECK_FINISH+args[0], new HashMap(), dataCallback);
    }
}
