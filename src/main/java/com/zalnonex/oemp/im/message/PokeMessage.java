/*
 * Fieldless marker content for a poke. The decoding constructor reads nothing, so the body carries
 * no data about the poke, and PokeMessageItemProvider only shows a fixed label for it.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A poke (抖一抖) sent to get the other side's attention.
 */
@MessageTag("OEMP:PokeMsg")
public class PokeMessage extends MessageContent {

    public PokeMessage() {
    }

    /**
     * The content has no fields, so there is nothing to decode.
     */
    public PokeMessage(byte[] data) {
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }
}
