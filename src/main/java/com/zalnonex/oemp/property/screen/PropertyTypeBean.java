/*
 * Carries a list of TypeBean entries under data, on top of whatever BaseBean holds. data is null
 * until set, so a caller must check it before looping, and an empty list is a legal value.
 */
package com.zalnonex.oemp.property.screen;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of the asset natures of the search screen.
 */
public class PropertyTypeBean extends BaseBean {
    private List<TypeBean> data;

    public List<TypeBean> getData() {
        return data;
    }

    public void setData(List<TypeBean> data) {
        this.data = data;
    }
}
