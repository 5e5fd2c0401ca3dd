/*
 * Three strings with getters and setters and no logic; each is null unless set, and meetingId is
 * stored as text, not as a number.
 */
package com.zalnonex.oemp.message.bean;

/**
 * Content of a meeting message: the meeting to open, its title and the sender.
 */
public class MeetingMessage {

    /**
     * Not validated here; an empty or null id is kept as is.
     */
    private String meetingId;
    private String title;
    private String sendFrom;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }
}
