/*
 * Holds the chosen states and types, the searched name and the page, and is used both as the
 * request body and to pass the search between screens.
 */
package com.zalnonex.oemp.meeting.search;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the meeting search, serialized to JSON, and handed to the search screen as extra "info".
 * An empty choice of states or types is sent as ["all"].
 */
public class MeetingSearchInfo implements Serializable {

    /**
     * The class does not turn an empty list into ["all"] by itself, so whoever builds it has to do
     * that before sending.
     */
    private List<String> state;
    private List<String> type;
    private String name;
    /**
     * Stays 0 until it is set.
     */
    private int pageNumber;

    public List<String> getState() {
        return state;
    }

    public void setState(List<String> state) {
        this.state = state;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
