/*
 * A plain holder for the fields of one task state change, with a getter and setter per field and
 * no checks. Unset String fields and typeDetail stay null, and prolong stays false.
 */
package com.zalnonex.oemp.task.detail;

import java.util.List;

/**
 * Request body of a task state change (accept, reject, finish, prolong, pause, stop ...).
 */
public class TaskDetailUpdateBean {
    private String taskId;
    private String endTime;
    private String state;
    /**
     * This is a primitive boolean, so it is false unless set. The prolongTime String next to it is
     * separate and stays null until it is given a value.
     */
    private boolean prolong;
    private String prolongTime;
    private String reason;
    /**
     * Entries use the same nested type as TaskDetailGetBean.DataBean, so items read from a detail
     * reply can be put back here without conversion.
     */
    private List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isProlong() {
        return prolong;
    }

    public void setProlong(boolean prolong) {
        this.prolong = prolong;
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

    public List<TaskDetailGetBean.DataBean.TypeDetailBean> getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail) {
        this.typeDetail = typeDetail;
    }
}
