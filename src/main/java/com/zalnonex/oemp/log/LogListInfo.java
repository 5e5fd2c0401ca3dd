/*
 * Request body of the log list, made of plain getters and setters. page stays 0 until it is set,
 * and the three strings stay null unless a caller sets them, which is not the same as the "" used
 * for a filter that is not in use.
 */
package com.zalnonex.oemp.log;

/**
 * Request body of the log list: page number, keyword and date range ("" when unused).
 */
public class LogListInfo {
    private int page;
    private String comment;
    private String startTime;
    private String endTime;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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
}
