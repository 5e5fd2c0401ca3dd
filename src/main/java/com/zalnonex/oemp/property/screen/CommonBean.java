/*
 * Plain holder for one pair of strings, k and val, with a getter and setter for each; both start
 * null and nothing here checks them. Being Serializable with only String fields, an instance can
 * go into a Bundle or Intent extra as it is.
 */
package com.zalnonex.oemp.property.screen;

import java.io.Serializable;

/**
 * A state option of the search screen: its key and its label.
 */
public class CommonBean implements Serializable {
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
