/*
 * Holds a single text string, with no envelope and no other fields.
 */
package com.zalnonex.oemp.bean;

/**
 * 缺卡班次
 */
public class NoCardTime {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
