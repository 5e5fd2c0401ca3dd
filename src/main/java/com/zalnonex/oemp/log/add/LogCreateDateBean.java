/*
 * Reply carrying one date as text. This class neither parses it nor checks its format, and data is
 * null when the reply leaves it out.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply holding the date text of the log being written.
 */
public class LogCreateDateBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
