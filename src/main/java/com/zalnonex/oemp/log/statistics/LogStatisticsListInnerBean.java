/*
 * Plain row shared by the list reply and, through ResBean extending it, the day reply, so a field
 * added here appears in both. All ten fields are strings, including ids, date and avatar location.
 * No parsing or checking happens here, and each field stays null until set.
 */
package com.zalnonex.oemp.log.statistics;

/**
 * One log row of a person.
 */
public class LogStatisticsListInnerBean {
    private String logId;
    private String userId;
    private String name;
    private String alias;
    private String avatarUrl;
    /**
     * date is text in whatever form it was set, not a parsed value.
     */
    private String date;
    private String label;
    private String title;
    private String typeName;
    /**
     * A single string, unlike the list of log strings in LogDetailsBean's task blocks.
     */
    private String log;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
