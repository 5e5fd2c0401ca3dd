/*
 * Wraps messageId one level down under data, so reading it takes getData() and then
 * getMessageId(). The first call returns null when data was never set.
 */
package com.zalnonex.oemp.webview;

/**
 * The message a page reports as handled; data.messageId names it.
 */
public class MessageModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String messageId;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
