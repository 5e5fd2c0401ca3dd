/*
 * Carries one string set by whoever posts the event; subscribers can compare it to tell which
 * screen sent it.
 */
package com.zalnonex.oemp.hr.content;

/**
 * EventBus event posted when a personnel action (regularise, change, resignation) is done; from
 * names the screen that did it.
 */
public class HrEventBean {

    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
