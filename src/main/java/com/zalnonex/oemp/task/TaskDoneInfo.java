/*
 * Holds five plain strings that TaskDoneModel serializes to JSON with GsonUtils and posts as the
 * body.
 */
package com.zalnonex.oemp.task;

/**
 * Request body that marks a task finished.
 */
public class TaskDoneInfo {
    /**
     * Every field is a String, both times included, and none is checked or parsed here.
     */
    private String taskId;
    private String state;
    private String endTime;
    private String prolongTime;
    private String reason;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProlongTime() {
        return prolongTime;
    }

    public void setProlongTime(String prolongTime) {
        this.prolongTime = prolongTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
