/*
 * Holds a notice's fields, with the text one level down in ContentBean and no logic of its own.
 */
package com.zalnonex.oemp.message.bean;

/**
 * Content of a notice ("inform"): sent by the system or by a person (sendFromType "system" or
 * "manual"), with its title and text.
 */
public class NotificationMessage {

    /**
     * The notice list compares this with equals against "system" and "manual"; any other value,
     * including null, opens no detail screen.
     */
    private String sendFromType;
    /**
     * Separate from ContentBean's sendFrom; nothing keeps the two in step.
     */
    private String sendFrom;
    private String title;
    private ContentBean content;

    public String getSendFromType() {
        return sendFromType;
    }

    public void setSendFromType(String sendFromType) {
        this.sendFromType = sendFromType;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null unless set; callers reach the text through it.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * The notice text and, for other senders, the sender.
     */
    public static class ContentBean {

        private String text;
        /**
         * Null when the content names no sender.
         */
        private String sendFrom;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSendFrom() {
            return sendFrom;
        }

        public void setSendFrom(String sendFrom) {
            this.sendFrom = sendFrom;
        }
    }
}
