/*
 * Holds one row of a task list reply as plain strings. These run from the task's id and titles to
 * the person shown (name, userType, avatarUrl), its end time and leavl. TaskBean carries a page of
 * these rows.
 */
package com.zalnonex.oemp.task;

/**
 * One row of a task list. taskType (wait, mine or share) tells which tab a detail screen update belongs to.
 */
public class TaskItemBean {
    /**
     * Every field is a String, so any unset value is null and callers must test it before display;
     * nothing here parses endTime.
     */
    private String id;
    private String taskTitle;
    private String title;
    private String name;
    private String userType;
    private String avatarUrl;
    private String endTime;
    /**
     * leavl keeps the same name as the leavl fields of TaskSearchInfo and TaskDetailGetBean.
     */
    private String leavl;
    private String strUp;
    private String strDown;
    private String taskType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLeavl() {
        return leavl;
    }

    public void setLeavl(String leavl) {
        this.leavl = leavl;
    }

    public String getStrUp() {
        return strUp;
    }

    public void setStrUp(String strUp) {
        this.strUp = strUp;
    }

    public String getStrDown() {
        return strDown;
    }

    public void setStrDown(String strDown) {
        this.strDown = strDown;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
