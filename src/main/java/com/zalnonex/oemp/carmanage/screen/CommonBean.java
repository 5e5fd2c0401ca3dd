/*
 * A plain pair of strings set through its setters; neither value is checked, so either may stay
 * null until set.
 */
package com.zalnonex.oemp.carmanage.screen;

/**
 * One filter chip of the trip filter: k is the value sent ("use", "0", ...), val the label shown.
 */
public class CommonBean {

    private String k;
    private String val;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
