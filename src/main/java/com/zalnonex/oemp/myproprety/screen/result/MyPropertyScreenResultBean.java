/*
 * Wraps the rows of one result page in data, next to the fields inherited from BaseBean; data
 * stays null until it is set.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of one page of the search among the user's assets.
 */
public class MyPropertyScreenResultBean extends BaseBean {
    private List<PropertyListBean> data;

    public List<PropertyListBean> getData() {
        return data;
    }

    public void setData(List<PropertyListBean> data) {
        this.data = data;
    }
}
