/*
 * Pairs one date string with that day's list of ScheduleItem entries.
 */
package com.zalnonex.oemp.schedule;

import java.util.List;

/**
 * One day of the month calendar, filled by Gson: the date "yyyy-MM-dd" and the schedules of that
 * day. A day with plans gets a mark.
 */
public class MonthScheduleItem {

    /**
     * Kept as a string. Nothing here parses it, so a malformed value only shows up where it is
     * read.
     */
    private String date;
    /**
     * May be null or empty, and a caller deciding on the mark should treat both as no plans.
     */
    private List<ScheduleItem> schedulePlans;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ScheduleItem> getSchedulePlans() {
        return schedulePlans;
    }

    public void setSchedulePlans(List<ScheduleItem> schedulePlans) {
        this.schedulePlans = schedulePlans;
    }
}
