/*
 * Pairs the BaseBean envelope with a list of Department entries, which is null until setData is
 * called.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 部门列表
 */
public class DepartmentBean extends BaseBean {

    private List<Department> data;

    public List<Department> getData() {
        return data;
    }

    public void setData(List<Department> data) {
        this.data = data;
    }
}
