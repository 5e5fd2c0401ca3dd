/*
 * Wraps the list reply: data holds one page's rows as TaskItemBean items and stays null until set.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of a task list.
 */
public class TaskBean extends BaseBean {
    private List<TaskItemBean> data;

    public List<TaskItemBean> getData() {
        return data;
    }

    public void setData(List<TaskItemBean> data) {
        this.data = data;
    }
}
