/*
 * Holds what the client sends to create a print task. Each file in taskGroup carries its own
 * FileParameter, so settings can differ per file within one task.
 */
package com.zalnonex.oemp.webprinter.confirm;

import java.util.List;

/**
 * Request body of a new print task: the printer, the user and the files with their settings.
 */
public class PrinterConfirmInfo {

    private String device;
    /**
     * device and deviceName are set independently, and nothing here keeps them consistent with
     * each other.
     */
    private String deviceName;
    private String user;
    private List<TaskGroup> taskGroup;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List<TaskGroup> getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(List<TaskGroup> taskGroup) {
        this.taskGroup = taskGroup;
    }
}
