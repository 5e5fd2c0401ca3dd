/* Stand-in for RongCloud IMLib 2.x TypingStatus (not served): the other side typing in a conversation. */
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    /**
     * The MessageTag value of what is being typed, e.g. that of TextMessage or VoiceMessage.
     */
    public String getTypingContentType() {
        return typingContentType;
    }
}
