/*
 * Holds two strings that callers set and read back through plain accessors. Neither value is
 * parsed or checked, so payTime keeps whatever text format it was given.
 */
package com.zalnonex.oemp.form.pay;

/**
 * How and when a payment was made, shown once the cashier has confirmed it.
 */
public class ApprovePassInfo {

    private String remitType;
    private String payTime;

    public String getRemitType() {
        return remitType;
    }

    public void setRemitType(String remitType) {
        this.remitType = remitType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
