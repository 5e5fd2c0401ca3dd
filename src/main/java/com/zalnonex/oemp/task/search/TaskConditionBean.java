/*
 * Wraps the list of ConditionBean groups, a type shared with the project filter package, on top of
 * BaseBean. The list stays null until set.
 */
package com.zalnonex.oemp.task.search;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.project.filter.ConditionBean;

import java.util.List;

/**
 * Reply with the filter groups of the task search.
 */
public class TaskConditionBean extends BaseBean {
    private List<ConditionBean> data;

    public List<ConditionBean> getData() {
        return data;
    }

    public void setData(List<ConditionBean> data) {
        this.data = data;
    }
}
