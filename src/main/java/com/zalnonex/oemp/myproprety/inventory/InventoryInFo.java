/*
 * Two-field holder with no logic; page is 0 until set, and type is not checked against already or
 * over here.
 */
package com.zalnonex.oemp.myproprety.inventory;

/**
 * Request body of one page of the user's checks as agent (type already or over).
 */
public class InventoryInFo {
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
