/*
 * data is text rather than a boolean, so it is compared as a string; a missing value is null and
 * equals neither "true" nor "false".
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the create-power check: data is "true", "false" or another text.
 */
public class IsAddLogBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
