/*
 * Holds two text fields, the request id and the chosen option. The option is free text, and
 * nothing here restricts its value.
 */
package com.zalnonex.oemp.property.detail.detail;

/**
 * Request body answering a receive, borrow or return request (option yes or no).
 */
public class ApproveInFo {
    private String id;
    private String option;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
