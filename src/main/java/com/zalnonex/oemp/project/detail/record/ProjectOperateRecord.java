/*
 * Plain bean of one log entry. operater, state, msg and time are strings copied as received, with
 * no parsing of the time and no mapping of the state here.
 */
package com.zalnonex.oemp.project.detail.record;

/**
 * One entry of a project's operation log.
 */
public class ProjectOperateRecord {
    private String operater;
    private String state;
    private String msg;
    private String time;

    public String getOperater() {
        return operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
