/*
 * Wraps one boolean reply value. Being a primitive, it reads false when never set, which
 * getJudgeProperty treats as no reminder.
 */
package com.zalnonex.oemp.main;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the property-staff check of a day: data is true when the user carries out an asset
 * inventory on that day.
 */
public class JudegPropertyBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
