/*
 * Holds a single token string, which is null until set.
 */
package com.zalnonex.oemp.scan.pc;

/**
 * Content of a PC login QR code.
 */
public class PcLoginBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
