/*
 * Carries the id of a task and of its task group; both start null and are set separately.
 */
package com.zalnonex.oemp.bean.event;

/**
 * 任务状态变化事件
 */
public class TaskStateChangeEvent {

    /**
     * Either id may be left null, since the two setters are independent.
     */
    private String taskId;
    private String taskGroupId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }
}
