/*
 * Sends a push for an IM message by POST, with args[0] serialized to JSON as the body; execute
 * reads no other argument.
 */
package com.zalnonex.oemp.model;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

/**
 * 发送IM消息推送
 */
public class SendIMMessagePushDataModel extends BaseModel {
    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().post(URLs.IM_SEND_MESSAGE_PUSH, GsonUtils.GsonToString(args[0]), callback);
    }
}
