/*
 * Plain get/set holder pairing a task id with a list of type-detail entries, reusing the entry
 * type nested in TaskDetailGetBean so edited type details keep the fetched shape.
 */
package com.zalnonex.oemp.task.detail;

import java.util.List;

public class TaskDetailUpdateDetailBean {
    private String taskId;
    private List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<TaskDetailGetBean.DataBean.TypeDetailBean> getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetail) {
        this.typeDetail = typeDetail;
    }
}
