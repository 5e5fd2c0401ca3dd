/*
 * Holds only the single string read from a QR code; decoding it into settings is left to the
 * caller.
 */
package com.zalnonex.oemp.config;

/**
 * Content of a server QR code: info is the Base64 of a ServiceConfigBean JSON.
 */
public class QRBean {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
