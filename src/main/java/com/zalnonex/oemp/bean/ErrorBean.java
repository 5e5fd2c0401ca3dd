/*
 * Extends the BaseBean envelope with a single string payload in data, which is null until set.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 错误信息
 */
public class ErrorBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
