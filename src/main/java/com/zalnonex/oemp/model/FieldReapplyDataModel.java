/*
 * Resubmits a field-work form by turning args[0] into a JSON string with GsonUtils and sending it
 * in a PUT to URLs.FIELD_REAPPLY.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class FieldReapplyDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        // Unlike FieldCommitDataModel, no field map is built here, so the whole args[0] object is
        // the body.
        NetClient.getNetClient().put(URLs.FIELD_REAPPLY, GsonUtils.GsonToString(args[0]), dataCallback);
    }
}
