/*
 * Fieldless content for a notice about a group's members or name. The decoding constructor ignores
 * its bytes, so the change itself is not available here, and
 * SealGroupNotificationMessageItemProvider renders every instance with one fixed label.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice about the members or the name of a group.
 */
@MessageTag("OEMP:GroupNtf")
public class SealGroupNotificationMessage extends MessageContent {

    public SealGroupNotificationMessage() {
    }

    /**
     * The content has no fields, so there is nothing to decode.
     */
    public SealGroupNotificationMessage(byte[] data) {
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }
}
