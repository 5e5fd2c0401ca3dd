/*
 * Holds only the mark string of an operation; nothing here maps the mark to an action.
 */
package com.zalnonex.oemp.project.detail;

/**
 * An operation the user may run on a project (pause, start, finish, delete, pigeonhole ...).
 */
public class MoreOperateData {
    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
