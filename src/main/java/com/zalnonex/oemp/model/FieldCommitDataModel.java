/*
 * Sends a field-work form. It copies seven fields of the FieldFormInfo in args[0] into a map,
 * serializes that map to JSON, and routes it to one of four endpoints. args[1] chooses draft or
 * submit. args[2] being null chooses a new record sent by POST over an existing one sent by PUT.
 * Only the two PUT branches add applicationId to the body.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.field.FieldFormInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;
import java.util.Map;

public class FieldCommitDataModel extends BaseModel {

    @Override
    public BaseModel params(Object... params) {
        return super.params(params);
    }

    @Override
    public void execute(DataCallback dataCallback) {
        Map<String, Object> map = new HashMap<>();

        // args[0] must be a FieldFormInfo, or the cast throws ClassCastException.
        FieldFormInfo info = (FieldFormInfo) args[0];
        map.put("day", info.getDay());
        map.put("startTime", info.getStartTime());
        map.put("endTime", info.getEndTime());
        map.put("hour", info.getHour());
        map.put("theCar", info.isTheCar());
        map.put("requestContent", info.getRequestContent());
        map.put("carbonCopy", info.getCarbonCopy());

        // args[1] is unboxed and must be a non-null Boolean. args[2] is only null-checked and its
        // value is never put in the map.
        if ((Boolean) args[1]) { //保存草稿
            if (args[2] == null) { //新建草稿
                NetClient.getNetClient().post(URLs.FIELD_CREATE_DRAFT, GsonUtils.GsonToString(map), dataCallback);
            } else { //更新草稿
                // applicationId is added only here and at the draft submit below, so a new draft
                // or submission carries no id.
                map.put("applicationId", info.getApplicationId());
                NetClient.getNetClient().put(URLs.FIELD_UPDATE_DRAFT, GsonUtils.GsonToString(map), dataCallback);
            }
        } else { //提交表单
            if (args[2] == null) { //新建提交
                NetClient.getNetClient().post(URLs.FIELD_COMMIT, GsonUtils.GsonToString(map), dataCallback);
            } else { //草稿提交
                map.put("applicationId", info.getApplicationId());
                NetClient.getNetClient().put(URLs.FIELD_COMMIT_DRAFT, GsonUtils.GsonToString(map), dataCallback);
            }
        }
    }
}
