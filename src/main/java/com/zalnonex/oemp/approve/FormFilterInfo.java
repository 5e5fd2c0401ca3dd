/*
 * A plain mutable holder: callers fill it through the setters and read it back through the getters
 * with no checks or copying, so each Set field is the same object the caller passed in and stays
 * null until it is set.
 */
package com.zalnonex.oemp.approve;

import java.util.Set;

/**
 * Request body of the approval filter: the board (state "on" or "source"), the chosen states,
 * form types and handlers, and the page.
 */
public class FormFilterInfo {

    private String state;
    private Set<String> status;
    private Set<String> types;
    private Set<String> isHandler;
    /**
     * Because this is an int, a filter that never calls setPageNumber carries 0, not a missing
     * page.
     */
    private int pageNumber;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Set<String> getStatus() {
        return status;
    }

    public void setStatus(Set<String> status) {
        this.status = status;
    }

    public Set<String> getTypes() {
        return types;
    }

    public void setTypes(Set<String> types) {
        this.types = types;
    }

    public Set<String> getIsHandler() {
        return isHandler;
    }

    public void setIsHandler(Set<String> isHandler) {
        this.isHandler = isHandler;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
