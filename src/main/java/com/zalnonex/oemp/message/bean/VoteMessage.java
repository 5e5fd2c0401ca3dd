/*
 * Holds the six string fields of a vote message, each exposed through a plain getter and setter
 * with no checks or conversion. Every field starts as null until its setter is called, so readers
 * must handle unset values.
 */
package com.zalnonex.oemp.message.bean;

public class VoteMessage {

    private String from;
    private String title;
    private String voteId;
    private String sendFromType;
    private String sendFrom;
    private String state;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
