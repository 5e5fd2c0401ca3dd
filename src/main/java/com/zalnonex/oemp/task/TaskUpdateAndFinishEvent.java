/*
 * Carries a task id and its list of type details from whoever posts the event to
 * TaskWaitFragment.receiveTaskFinish, which copies both into a finish update.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.task.detail.TaskDetailGetBean;

import java.util.List;

/**
 * 完成任务必传数据
 */
public class TaskUpdateAndFinishEvent {
    String id;//任务ID
    /**
     * Passed unchanged into TaskUpdateInfo.setTypeDetail by receiveTaskFinish.
     */
    List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetailBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TaskDetailGetBean.DataBean.TypeDetailBean> getTypeDetailBeans() {
        return typeDetailBeans;
    }

    public void setTypeDetailBeans(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetailBeans) {
        this.typeDetailBeans = typeDetailBeans;
    }
}
