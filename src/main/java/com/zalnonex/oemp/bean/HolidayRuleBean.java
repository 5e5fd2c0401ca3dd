/*
 * Holds one Holiday in data beside BaseBean's members, and the accessors pass the reference
 * through unchanged.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

public class HolidayRuleBean extends BaseBean {

    private Holiday data;

    public Holiday getData() {
        return data;
    }

    public void setData(Holiday data) {
        this.data = data;
    }


}
