/*
 * The list of projects sits under data, and the code is read through BaseBean; data is null when
 * the reply has no such field.
 */
package com.zalnonex.oemp.form.choose.project;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the project picker: the projects under one project.
 */
public class ChooseProjectBean extends BaseBean {

    private List<ChooseProjectItemBean> data;

    public List<ChooseProjectItemBean> getData() {
        return data;
    }

    public void setData(List<ChooseProjectItemBean> data) {
        this.data = data;
    }
}
