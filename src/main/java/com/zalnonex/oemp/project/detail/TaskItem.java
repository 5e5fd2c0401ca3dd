/*
 * Plain bean of one task row. Every field is a string except milestone, so status, date and leavl
 * pass through with no format or range check, and an unset milestone reads as false.
 */
package com.zalnonex.oemp.project.detail;

/**
 * A task row inside a task group of the project detail screen.
 */
public class TaskItem {
    private String id;
    /**
     * title and name are two separate strings. Nothing here copies one into the other, so each has
     * to be set.
     */
    private String title;
    private String name;
    private String status;
    private String date;
    /**
     * executor and avatar are stored apart; no code here ties the avatar to the executor.
     */
    private String executor;
    private String avatar;
    private String leavl;
    private boolean milestone;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLeavl() {
        return leavl;
    }

    public void setLeavl(String leavl) {
        this.leavl = leavl;
    }

    public boolean isMilestone() {
        return milestone;
    }

    public void setMilestone(boolean milestone) {
        this.milestone = milestone;
    }
}
