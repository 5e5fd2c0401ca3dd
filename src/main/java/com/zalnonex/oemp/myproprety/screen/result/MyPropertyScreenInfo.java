/*
 * Holds the filters of one page request: a page number, a free text, a sort key and three lists of
 * accepted values. Each getter and setter stores or returns its field unchanged, with no checks or
 * defaults, so page starts at 0 and every other field at null until set.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import java.util.List;

/**
 * Request body of one page of the search among the user's assets.
 */
public class MyPropertyScreenInfo {
    private int page;
    private String str;
    /**
     * state, nature and type each take several values, and a null list and an empty list are kept
     * apart exactly as set.
     */
    private List<String> state;
    private String sort;
    private List<String> nature;
    private List<String> type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public List<String> getState() {
        return state;
    }

    public void setState(List<String> state) {
        this.state = state;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<String> getNature() {
        return nature;
    }

    public void setNature(List<String> nature) {
        this.nature = nature;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
