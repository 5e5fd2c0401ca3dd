/*
 * Fieldless content for a group settings notice, registered under its own tag. Decoding keeps
 * nothing from the bytes, so every received instance is alike, and its provider shows the same
 * fixed label used for group member notices.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Notice about the settings of a group.
 */
@MessageTag("OEMP:GroupConNtf")
public class SealGroupConNtfMessage extends MessageContent {

    public SealGroupConNtfMessage() {
    }

    /**
     * The content has no fields, so there is nothing to decode.
     */
    public SealGroupConNtfMessage(byte[] data) {
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }
}
