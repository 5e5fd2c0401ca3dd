/*
 * Carries the warehouse, the page and the list kind to fetch.
 */
package com.zalnonex.oemp.property;

/**
 * Request body of one page of a warehouse's assets of one kind (notyet, already, scrap).
 */
public class PropertyListInfo {
    private String houseId;
    /**
     * page is an int, so a page that is never set reads 0.
     */
    private int page;
    /**
     * type is a free string, and this class does not check it against the allowed kinds.
     */
    private String type;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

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
