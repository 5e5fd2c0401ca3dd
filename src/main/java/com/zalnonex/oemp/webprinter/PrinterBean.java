/*
 * Carries four string fields for one cloud printer through getters and setters; being Serializable
 * lets the whole object be written into a Bundle.
 */
package com.zalnonex.oemp.webprinter;

import java.io.Serializable;

/**
 * One cloud printer of the printer list. Passed on to the confirm screens as the "printer" extra.
 */
public class PrinterBean implements Serializable {

    /**
     * Every field is null until its setter runs; nothing here checks or derives a value.
     */
    private String id;
    private String remark;
    private String printer;
    private String device;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
