/*
 * Pairs one id with its state as two unchecked Strings, both null until set. An update for an id
 * nobody knows is not rejected here.
 */
package com.zalnonex.oemp.webprinter.detail;

/**
 * State of one file of a print task, as published on the task's queue topic.
 */
public class RealTimeStatus {

    private String id;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
