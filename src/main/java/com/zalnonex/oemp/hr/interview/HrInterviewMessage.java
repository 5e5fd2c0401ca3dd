/*
 * A plain holder of three strings with no parent type and no checks; interviewId is the key a
 * reader needs, while title and sendFrom are carried alongside it unchanged.
 */
package com.zalnonex.oemp.hr.interview;

/**
 * Content of an interview to-do message: the interview to open, its title and the sender.
 */
public class HrInterviewMessage {

    private String interviewId;
    private String title;
    private String sendFrom;

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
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
