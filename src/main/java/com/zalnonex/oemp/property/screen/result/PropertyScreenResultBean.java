/*
 * Carries the matching rows as a list of PropertyListCommonBean under data. The list is null until
 * set and may be empty when nothing matches.
 */
package com.zalnonex.oemp.property.screen.result;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.property.PropertyListCommonBean;

import java.util.List;

/**
 * Reply of one page of the asset search.
 */
public class PropertyScreenResultBean extends BaseBean {
    private List<PropertyListCommonBean> data;

    public List<PropertyListCommonBean> getData() {
        return data;
    }

    public void setData(List<PropertyListCommonBean> data) {
        this.data = data;
    }
}
