/*
 * Pairs a meeting id with the state being asked for. The class does not check the state, so any
 * string set here is sent as it is.
 */
package com.zalnonex.oemp.meeting.detail;

/**
 * Body of a meeting state change, serialized to JSON: state "cancel" or "noComplete" (end early).
 */
public class MeetingDetailUpdateInfo {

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
