/*
 * Bundles three plain strings with no checks, so nothing stops idea from holding a value other
 * than the two answers.
 */
package com.zalnonex.oemp.task.detail;

/**
 * Request body answering a delay request: idea accept or reject, with a reason.
 */
public class TaskDetailApproveBean {
    /**
     * Names the task whose delay request is being answered.
     */
    private String taskId;
    private String idea;
    private String reason;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getIdea() {
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
