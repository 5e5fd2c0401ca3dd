/*
 * Plain holder with a getter and a setter for each of the two strings; nothing is checked, so
 * either may be null until it is set.
 */
package com.zalnonex.oemp.hr.remind.person;

/**
 * Content of an HR reminder to-do message: its title and the sender.
 */
public class HrPersonRemindMessage {

    private String title;
    private String sendFrom;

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
