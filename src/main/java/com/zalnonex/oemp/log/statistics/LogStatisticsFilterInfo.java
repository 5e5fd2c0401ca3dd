/*
 * Request holder for listing logs of chosen people; a caller fills ids, keyword, both dates and
 * page through the setters before sending it. userId is a list, so several people go in one
 * request. page reads 0 when never set. The dates are whatever strings the caller puts in,
 * unchecked here.
 */
package com.zalnonex.oemp.log.statistics;

import java.util.List;

/**
 * Request body of the logs of chosen people: user ids, keyword, date range and page.
 */
public class LogStatisticsFilterInfo {
    private List<String> userId;
    private String comment;
    private String startTime;
    private String endTime;
    private int page;

    public List<String> getUserId() {
        return userId;
    }

    public void setUserId(List<String> userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
