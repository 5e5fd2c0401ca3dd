/* Stand-in for RongCloud IMKit 2.x UIConversation (not served): a row of the conversation list. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Built by ConversationListFragment: the title (the user's or group's cached name, else the id), the
 * latest content and its summary, and the unread count. A template may replace the title before
 * the row is bound.
 */
public class UIConversation {
    private Conversation conversation;
    private String title;
    private CharSequence conversationContent;

    public UIConversation(Conversation conversation, String title, CharSequence conversationContent) {
        this.conversation = conversation;
        this.title = title;
        this.conversationContent = conversationContent;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public CharSequence getConversationContent() {
        return conversationContent;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }
}
