/*
 * Three strings with getters and setters and no logic, the same shape as MeetingMessage with
 * taskId in place of meetingId; each is null unless set.
 */
package com.zalnonex.oemp.message.bean;

/**
 * Content of a task message: the task to open, its title and the sender.
 */
public class TaskMessage {

    private String taskId;
    private String title;
    private String sendFrom;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }
}
