/*
 * One row of the log list, filled from the reply, with no logic of its own. Every field is text,
 * including date and state, so a revoked row is found by comparing state with "pre" using equals;
 * a row with no state at all does not count as revoked.
 */
package com.zalnonex.oemp.log;

/**
 * One row of the log list. state "pre" marks a revoked log.
 */
public class LogListInnerBean {
    private String logId;
    private String title;
    /**
     * Kept as the text from the reply; nothing here parses it.
     */
    private String date;
    private String typeName;
    private String log;
    private String state;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
