/*
 * Holds the approval flow reply: the ordered list of Workflow nodes in data, beside what BaseBean
 * carries.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 审批流程
 */
public class WorkflowBean extends BaseBean {

    /**
     * Null until set; the list order is whatever the caller stored.
     */
    private List<Workflow> data;

    public List<Workflow> getData() {
        return data;
    }

    public void setData(List<Workflow> data) {
        this.data = data;
    }
}
