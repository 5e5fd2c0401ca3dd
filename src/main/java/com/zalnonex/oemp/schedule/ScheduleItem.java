/*
 * Holds the id, title and two pairs of time strings for one schedule, with only getters and
 * setters and no parsing or checks.
 */
package com.zalnonex.oemp.schedule;

/**
 * One schedule of a day, filled by Gson. startTime and endTime read "yyyy-MM-dd HH:mm";
 * onlyStartTime and onlyEndTime are the short times shown when the server gives them.
 */
public class ScheduleItem {

    private String id;
    private String title;
    /**
     * Both stay raw strings, so a start later than its end is not caught here.
     */
    private String startTime;
    private String endTime;
    /**
     * May be null. When the full value follows the stated pattern, substring(11) of it yields its
     * "HH:mm" part, since index 11 is just past the space.
     */
    private String onlyStartTime;
    private String onlyEndTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOnlyStartTime() {
        return onlyStartTime;
    }

    public void setOnlyStartTime(String onlyStartTime) {
        this.onlyStartTime = onlyStartTime;
    }

    public String getOnlyEndTime() {
        return onlyEndTime;
    }

    public void setOnlyEndTime(String onlyEndTime) {
        this.onlyEndTime = onlyEndTime;
    }
}
