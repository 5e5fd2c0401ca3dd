/*
 * Pairs a page number with a search text. page is a String rather than an int, so a numeric page
 * must be turned into text before it is set.
 */
package com.zalnonex.oemp.personal.perfect;

/**
 * Request body of the job and job-level lists: page number and search text.
 */
public class AskInfo {

    private String page;
    private String text;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
