/*
 * Request body for the tasks a log may link to. date is a plain text field, so the yyyy-MM-dd form
 * is up to the caller and is not checked here.
 */
package com.zalnonex.oemp.log.add.linktask;

/**
 * Request body of the task list to link to a log: keyword and date (yyyy-MM-dd).
 */
public class LinkTaskBean {
    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
