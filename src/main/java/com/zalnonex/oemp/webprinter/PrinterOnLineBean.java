/*
 * Keeps the state reply as one String in data, beside the inherited BaseBean fields. Nothing here
 * checks the value, and it is null until set.
 */
package com.zalnonex.oemp.webprinter;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply of the printer state query; data is the state, "online" when the printer can print.
 */
public class PrinterOnLineBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
