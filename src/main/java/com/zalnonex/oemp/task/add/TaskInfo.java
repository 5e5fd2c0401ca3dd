/*
 * Holds what describes a task. That covers title and comment, the people involved (request,
 * execute and share users, principals), timing (start and end strings, warning time, repetition),
 * project placement (project, group, milestone flag), and the TaskField entries of the chosen task
 * type. It is a plain bean with no validation, so any reference field may be null, and milestone
 * stays false until it is set. Unlike TaskField, it does not implement Serializable.
 */
package com.zalnonex.oemp.task.add;

import java.util.List;

/**
 * 任务信息
 */
public class TaskInfo {
    /**
     * title : 保质
     * comment : 等级
     * typeName : 保质 2018/6/19 20:13
     * startTime : 2016-04-01 15:15
     * endTime : 2016-04-01 15:15
     * leavl : DEGREE
     */

    private String title;
    private String comment;
    private String requestUser;
    private String executeUser;
    private String typeName;
    /**
     * Times stay as strings. Nothing here parses them or checks that the end comes after the
     * start.
     */
    private String startTime;
    private String endTime;
    /**
     * leavl is a plain string, not an enum, so any level code is accepted.
     */
    private String leavl;
    /**
     * shareUser is a list, while requestUser, executeUser and principals are single strings.
     */
    private List<String> shareUser;
    private String taskTypeId;
    private String projectId;
    private boolean milestone;
    private String projectTaskGroupId;
    private Repetitive repetitive;
    private ExpireWarnTime expireWarnTime;
    /**
     * Each entry can carry its own DataDetail, so this list is where the values entered for the
     * type's fields end up.
     */
    private List<TaskField> typeDetail;
    private String principals;

    public ExpireWarnTime getExpireWarnTime() {
        return expireWarnTime;
    }

    public void setExpireWarnTime(ExpireWarnTime expireWarnTime) {
        this.expireWarnTime = expireWarnTime;
    }

    public String getPrincipals() {
        return principals;
    }

    public void setPrincipals(String principals) {
        this.principals = principals;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRequestUser() {
        return requestUser;
    }

    public void setRequestUser(String requestUser) {
        this.requestUser = requestUser;
    }

    public String getExecuteUser() {
        return executeUser;
    }

    public void setExecuteUser(String executeUser) {
        this.executeUser = executeUser;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<TaskField> getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(List<TaskField> typeDetail) {
        this.typeDetail = typeDetail;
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

    public String getLeavl() {
        return leavl;
    }

    public void setLeavl(String leavl) {
        this.leavl = leavl;
    }

    public List<String> getShareUser() {
        return shareUser;
    }

    public void setShareUser(List<String> shareUser) {
        this.shareUser = shareUser;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isMilestone() {
        return milestone;
    }

    public void setMilestone(boolean milestone) {
        this.milestone = milestone;
    }

    public String getProjectTaskGroupId() {
        return projectTaskGroupId;
    }

    public void setProjectTaskGroupId(String projectTaskGroupId) {
        this.projectTaskGroupId = projectTaskGroupId;
    }

    public Repetitive getRepetitive() {
        return repetitive;
    }

    public void setRepetitive(Repetitive repetitive) {
        this.repetitive = repetitive;
    }

    /**
     * This class is static, unlike TaskField's nested classes, so a Repetitive can be built
     * without an enclosing TaskInfo.
     */
    public static class Repetitive{
        /**
         * text : 每日
         * times : 1
         */

        private String text;
        /**
         * times is a primitive int, so a missing value reads as 0, not null.
         */
        private int times;

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
