/*
 * Chat notice of a group join request whose payload is itself a JSON string. encode nests that
 * string inside the outer JSON, so data {"a":1} goes out as {"data":"{\"a\":1}"}. Readers must
 * therefore parse data a second time, into GroupApplyMessageData, before they can use it.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice of a request to join a group; data is the request as JSON (GroupApplyMessageData).
 */
@MessageTag("OEMP:GroupApplyMsg")
public class GroupApplyMessage extends MessageContent {

    private String data;

    public GroupApplyMessage() {
    }

    /**
     * Decodes the JSON that encode wrote.
     */
    public GroupApplyMessage(byte[] data) {
        GroupApplyMessage message = GsonUtils.GsonToBean(new String(data, StandardCharsets.UTF_8), GroupApplyMessage.class);
        this.data = message.data;
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
