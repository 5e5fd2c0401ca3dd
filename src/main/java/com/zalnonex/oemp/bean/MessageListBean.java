/*
 * Wraps a list of Message items in the BaseBean envelope; the list is null until set.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListBean extends BaseBean {

    private List<Message> data;

    public List<Message> getData() {
        return data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }
}
