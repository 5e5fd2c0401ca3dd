/*
 * Holds the search text, multi-choice filters as lists, a sort key, the page number and the chosen
 * executors. Being Serializable, it can travel in an Intent or Bundle between screens.
 */
package com.zalnonex.oemp.task;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the task search; one page of results for the chosen filters.
 */
public class TaskSearchInfo implements Serializable {
    private String str;
    /**
     * Serializing this object also writes the lists, so each must be a serializable implementation
     * such as ArrayList, or writing fails with NotSerializableException.
     */
    private List<String> state;
    private List<String> type;
    private List<String> leavl;
    private String sort;
    /**
     * page is a primitive, so a new search starts at 0 unless set.
     */
    private int page;
    private List<String> executeUsers;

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

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getLeavl() {
        return leavl;
    }

    public void setLeavl(List<String> leavl) {
        this.leavl = leavl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<String> getExecuteUsers() {
        return executeUsers;
    }

    public void setExecuteUsers(List<String> executeUsers) {
        this.executeUsers = executeUsers;
    }
}
