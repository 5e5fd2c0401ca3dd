/*
 * Holds a NoCardTime list in data, which is stored and returned without copying and is null until
 * set.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

public class NoCardTimesBean extends BaseBean {
    private List<NoCardTime> data;

    public List<NoCardTime> getData() {
        return data;
    }

    public void setData(List<NoCardTime> data) {
        this.data = data;
    }

}
