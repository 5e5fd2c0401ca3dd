/*
 * Carries the same task id, state, end time, prolong time and reason as TaskDoneInfo, plus prolong
 * and the indicator rows. The rows reuse the TypeDetailBean type from the detail reply, and
 * TaskDoneModel can post either body.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.task.detail.TaskDetailGetBean;

import java.util.List;

/**
 * Request body that saves a task's indicator values together with its state.
 */
public class TaskUpdateInfo {
    private String taskId;
    private String state;
    /**
     * prolong is a String here, while the detail reply's DataBean keeps prolong as a boolean;
     * converting between them is left to the caller.
     */
    private String prolong;
    private String endTime;
    private String prolongTime;
    private String reason;
    /**
     * The setter stores the given list itself, so later edits to its rows show up in this body.
     */
    private List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail;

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

    public String getProlong() {
        return prolong;
    }

    public void setProlong(String prolong) {
        this.prolong = prolong;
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

    public List<TaskDetailGetBean.DataBean.TypeDetailBean> getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail) {
        this.typeDetail = typeDetail;
    }
}
