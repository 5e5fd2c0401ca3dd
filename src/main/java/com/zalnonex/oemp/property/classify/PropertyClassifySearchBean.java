/*
 * Wraps the matching asset classes as a plain list in data, which is null until set.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the asset class search.
 */
public class PropertyClassifySearchBean extends BaseBean {
    private List<PropertyClassifyBean> data;

    public List<PropertyClassifyBean> getData() {
        return data;
    }

    public void setData(List<PropertyClassifyBean> data) {
        this.data = data;
    }
}
