/* Stand-in for RongCloud IMLib 2.x TextMessage (not served): a plain text message. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The real TextMessage is tagged RC:TxtMsg.
 */
@MessageTag("TxtMsg")
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
