/*
 * Extends BaseBean with a data list of ConditionBean groups, each carrying its own options. The
 * list is null until it is set.
 */
package com.zalnonex.oemp.project.filter;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply with the filter groups of the project search.
 */
public class ProjectFilterBean extends BaseBean {
    private List<ConditionBean> data;

    public List<ConditionBean> getData() {
        return data;
    }

    public void setData(List<ConditionBean> data) {
        this.data = data;
    }
}
