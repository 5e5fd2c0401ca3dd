/* Stand-in for RongCloud IMKit 2.x UIMessage (not served): a message as a conversation screen shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
