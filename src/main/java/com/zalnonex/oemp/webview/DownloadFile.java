/*
 * Holds one download request as three Strings. name may be null, and index stays text, so a caller
 * using it as a position must parse it first.
 */
package com.zalnonex.oemp.webview;

/**
 * A file the page asks to download: address, optional file name and the page's index of it.
 */
public class DownloadFile {

    private String address;
    private String name;
    private String index;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
