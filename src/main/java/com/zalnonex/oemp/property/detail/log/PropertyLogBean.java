/*
 * Wraps the log as a list of this package's DataBean entries, kept in the order given to setData.
 */
package com.zalnonex.oemp.property.detail.log;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of an asset's change log.
 */
public class PropertyLogBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
