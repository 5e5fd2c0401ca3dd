/*
 * Every typed reply extends this class, so code checks getCode on a BaseBean parse before trusting
 * the subclass, as CarbonCopyPresenter does with 200.
 */
package com.zalnonex.oemp.base;

/**
 * Envelope of every server reply: {code, msg, data}. Subclasses add the typed data field.
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
