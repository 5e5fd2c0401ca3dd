/*
 * Response wrapper whose data field holds the list of task types, alongside whatever BaseBean
 * supplies.
 */
package com.zalnonex.oemp.task.add;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

public class TaskTypeBean extends BaseBean {
    private List<TaskType> data ;

    public List<TaskType> getData() {
        return data;
    }

    public void setData(List<TaskType> data) {
        this.data = data;
    }
}
