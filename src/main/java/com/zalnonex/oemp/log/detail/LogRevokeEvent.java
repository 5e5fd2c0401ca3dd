/*
 * Holds a single log id, set and read through its getter and setter.
 */
package com.zalnonex.oemp.log.detail;

/**
 * name: LogRevokeEvent
 * description: 日志撤销事件
 */
public class LogRevokeEvent {

    String logId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
