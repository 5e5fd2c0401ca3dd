/*
 * Holds one text value for the search; it is null until set.
 */
package com.zalnonex.oemp.receipt.choose.company;

/**
 * Request body of the company search; an empty text lists every company.
 */
public class CompanyText {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
