/*
 * Wraps the list of inventory groups in data. getData returns that list itself, or null when none
 * was set.
 */
package com.zalnonex.oemp.property.check;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the inventory groups.
 */
public class PropertyGroupListBean extends BaseBean {
    private List<PropertyGroupCheckBean> data;

    public List<PropertyGroupCheckBean> getData() {
        return data;
    }

    public void setData(List<PropertyGroupCheckBean> data) {
        this.data = data;
    }
}
