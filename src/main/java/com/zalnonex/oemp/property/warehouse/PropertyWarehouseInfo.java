/*
 * Gathers paging, a date rule, a free text and a state for one warehouse request; every value
 * comes in through a setter and none is checked here.
 */
package com.zalnonex.oemp.property.warehouse;

/**
 * Request body of one page of warehouses.
 */
public class PropertyWarehouseInfo {
    /**
     * dateRule and pageNumber are ints, so an unset one goes out as 0; set pageNumber before each
     * request.
     */
    private int dateRule;
    private int pageNumber;
    /**
     * text and state stay null until set.
     */
    private String text;
    private String state;

    public int getDateRule() {
        return dateRule;
    }

    public void setDateRule(int dateRule) {
        this.dateRule = dateRule;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
