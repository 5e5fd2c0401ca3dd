/*
 * Wraps a single Message in the BaseBean envelope; data is null until setData is called.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 单条消息
 */
public class MessageBean extends BaseBean {

    private Message data;

    public Message getData() {
        return data;
    }

    public void setData(Message data) {
        this.data = data;
    }
}
