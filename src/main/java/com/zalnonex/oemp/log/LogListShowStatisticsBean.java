/*
 * Reply holding a yes-or-no flag. When data is missing it stays false, so the calendar stays
 * hidden.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply telling whether the user may see the team log calendar.
 */
public class LogListShowStatisticsBean extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
