/*
 * A row model built whole through the constructor, with setters to change any part later. All
 * three parts are strings, so the count is shown as given and never computed here.
 */
package com.zalnonex.oemp.contacts;

/**
 * One row of the customer and project lists: the initial letter, the title and the count.
 */
public class HeadlineBean {

    private String abbreviation;
    private String title;
    /**
     * Kept as text, so no number formatting happens here.
     */
    private String count;

    public HeadlineBean(String abbreviation, String title, String count) {
        this.abbreviation = abbreviation;
        this.title = title;
        this.count = count;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
