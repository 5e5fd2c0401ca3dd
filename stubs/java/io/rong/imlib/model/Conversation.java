/* Stand-in for RongCloud IMLib 2.x Conversation (not served): one conversation as the user sees it. */
package io.rong.imlib.model;

import java.util.Locale;

/**
 * Built by RongIMClient.getConversationList from the stored messages: the other side (a user id
 * for PRIVATE, else the group or service id), the latest content and its time, and how many
 * received messages the user has not read yet.
 */
public class Conversation {
    private ConversationType conversationType;
    private String targetId;
    private int unreadMessageCount;
    private long sentTime;
    // Left out of Gson output: the content is any registered type.
    private transient MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        long sentTime, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        /**
         * The lower-case name used in conversation URIs, e.g. "app_public_service"; upper-cased it
         * gives the constant back.
         */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
