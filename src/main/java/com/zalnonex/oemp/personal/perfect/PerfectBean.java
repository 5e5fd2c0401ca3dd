/*
 * Wraps one PerfectInfoBean in data next to the BaseBean fields; data is null until set.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of a user's full profile.
 */
public class PerfectBean extends BaseBean {

    private PerfectInfoBean data;

    public PerfectInfoBean getData() {
        return data;
    }

    public void setData(PerfectInfoBean data) {
        this.data = data;
    }
}
