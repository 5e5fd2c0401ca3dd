/*
 * Gson fills one card from the day's reply, and each field holds the server's text as it is. lost
 * is typed Object, so the correction request parses whatever JSON shape it has, with no matching
 * class needed.
 */
package com.zalnonex.oemp.attendance.statistics;

import java.util.List;

/**
 * One punch card of a day in OneDayAttendance, filled by Gson. lost is the correction request
 * made for a missed punch; it is only tested for null.
 */
public class OneDayCard {

    private String title;
    private String body;
    /**
     * One card can carry several state texts, so they arrive as a list; it is null when the reply
     * leaves it out.
     */
    private List<String> bodyState;
    private String comment;
    private String mode;
    private String address;
    /**
     * Gson turns a JSON object here into a map-like value and a JSON null into null, so only the
     * null test carries meaning.
     */
    private Object lost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getBodyState() {
        return bodyState;
    }

    public void setBodyState(List<String> bodyState) {
        this.bodyState = bodyState;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getLost() {
        return lost;
    }

    public void setLost(Object lost) {
        this.lost = lost;
    }
}
