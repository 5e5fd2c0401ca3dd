/* Stand-in for RongCloud IMLib 2.x Message (not served): a message of a conversation. */
package io.rong.imlib.model;

/**
 * As the sender builds it, targetId is the receiver (user or group). The copies RongIMClient hands
 * out are seen from the connected user: targetId is the other side and the direction is SEND for
 * own messages, RECEIVE for the others.
 */
public class Message {
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private SentStatus sentStatus;
    private MessageDirection messageDirection;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.messageDirection = MessageDirection.SEND;
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public enum SentStatus {
        SENDING, SENT, FAILED, CANCELED
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }
}
