/*
 * Two-field holder with no logic; page is 0 until set, and type is not checked against receive or
 * borrow here.
 */
package com.zalnonex.oemp.myproprety;

/**
 * Request body of one page of the user's assets (type receive or borrow).
 */
public class MyPropertyListInfo {
    private int page;
    private String type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
