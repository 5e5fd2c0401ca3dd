/*
 * Fieldless content for a contact notice. The byte-array constructor discards the received bytes,
 * so what the notice is about cannot be read from this class, and its provider shows only a fixed
 * label.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice about a contact (a friend request or its answer).
 */
@MessageTag("OEMP:ContactNtf")
public class SealContactNotificationMessage extends MessageContent {

    public SealContactNotificationMessage() {
    }

    /**
     * The content has no fields, so there is nothing to decode.
     */
    public SealContactNotificationMessage(byte[] data) {
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }
}
