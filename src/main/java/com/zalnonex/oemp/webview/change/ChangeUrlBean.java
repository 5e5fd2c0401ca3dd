/*
 * Both values are set only by the constructor and there are no setters, so an instance does not
 * change after creation, though the fields are not final.
 */
package com.zalnonex.oemp.webview.change;

/**
 * A named web host or route of the debug switch screen.
 */
public class ChangeUrlBean {

    private String name;
    private String ip;

    public ChangeUrlBean(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }
}
