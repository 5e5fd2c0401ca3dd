/*
 * Holds one car booking; both times are kept as text.
 */
package com.zalnonex.oemp.car;

/**
 * One booking of a car on a day: what it is for and its start and end time ("HH:mm").
 */
public class CarUseInfo {

    private String title;
    /**
     * Neither time is parsed here, so the "HH:mm" format and the start-before-end order are never
     * checked.
     */
    private String startAtTime;
    private String endAtTime;

    /**
     * title is free text and may be null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartAtTime() {
        return startAtTime;
    }

    public void setStartAtTime(String startAtTime) {
        this.startAtTime = startAtTime;
    }

    public String getEndAtTime() {
        return endAtTime;
    }

    public void setEndAtTime(String endAtTime) {
        this.endAtTime = endAtTime;
    }
}
