/*
 * Issues the write requests for asset classifications, choosing the HTTP method from the first
 * argument passed to params.
 */
package com.zalnonex.oemp.property.classify.edit;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class PropertyClassifyEditModel extends BaseModel {
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }

    @Override
    public void execute(DataCallback callback) {
        // Argument layout: "delete" uses args[1] as the id appended to the URL; "add" posts
        // args[1] as JSON; "edit" puts args[1] as JSON to the URL ending in args[2]. Any other
        // action sends nothing and never calls the callback.
        switch (String.valueOf(args[0])) {
            case "delete":
                NetClient.getNetClient().delete(URLs.PROPERTY_CLASSIFY_OPERATION + args[1], null, callback);
                break;
            case "add":
                NetClient.getNetClient().post(URLs.PROPERTY_CLASSIFY_OPERATION, GsonUtils.GsonToString(args[1]), callback);
                break;
            case "edit":
                NetClient.getNetClient().put(URLs.PROPERTY_CLASSIFY_OPERATION+args[2], GsonUtils.GsonToString(args[1]), callback);
                break;
            default:
                break;
        }
    }
}
