/*
 * Wraps the project rows of one page in data, next to the BaseBean fields; data is null until set.
 */
package com.zalnonex.oemp.project;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of a project list.
 */
public class ProjectListBean extends BaseBean {
    private List<ProjectListItemBean> data;

    public List<ProjectListItemBean> getData() {
        return data;
    }

    public void setData(List<ProjectListItemBean> data) {
        this.data = data;
    }
}
