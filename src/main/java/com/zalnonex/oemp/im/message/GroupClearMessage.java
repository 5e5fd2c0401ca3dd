/*
 * Marker content saying that a group's messages were cleared; it has no fields of its own. The
 * byte-array constructor ignores its input, so any payload, even an empty one, yields the same
 * content.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice that the messages of a group were cleared.
 */
@MessageTag("OEMP:GroupClearMsg")
public class GroupClearMessage extends MessageContent {

    public GroupClearMessage() {
    }

    /**
     * The content has no fields, so there is nothing to decode.
     */
    public GroupClearMessage(byte[] data) {
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }
}
