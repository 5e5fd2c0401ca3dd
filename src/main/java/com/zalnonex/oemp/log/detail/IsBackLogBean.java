/*
 * Carries one string reply value on top of BaseBean's fields, read and written through a plain
 * getter and setter.
 */
package com.zalnonex.oemp.log.detail;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the revoke-power check: data is "true", "false" or "end".
 */
public class IsBackLogBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
