/*
 * Holds two text values, intent and type, with no parsing or checks. Unlike the response wrappers
 * beside it, it does not extend BaseBean.
 */
package com.zalnonex.oemp.bean;

/**
 * 推送附加信息
 */
public class PushBean {

    private String intent;
    private String type;

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
