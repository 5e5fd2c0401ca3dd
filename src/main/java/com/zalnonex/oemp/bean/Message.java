/*
 * Represents one message with its ids, type, date, tag list and read flag, plus content held as a
 * Gson JsonElement. MessageListBean uses it as its element type and MessageBean as its payload.
 */
package com.zalnonex.oemp.bean;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * 消息
 */
public class Message {

    private String id;
    private String messageId;
    private String messageType;
    /**
     * Kept as a raw Gson JsonElement so its shape can vary. Callers should inspect it before
     * reading members, for example with isJsonObject, because it may also be a JSON null or a Java
     * null.
     */
    private JsonElement messageContent;
    private String messageDate;
    private List<String> messageTags;
    /**
     * Reads false until setRead is called.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public JsonElement getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(JsonElement messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public List<String> getMessageTags() {
        return messageTags;
    }

    public void setMessageTags(List<String> messageTags) {
        this.messageTags = messageTags;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
