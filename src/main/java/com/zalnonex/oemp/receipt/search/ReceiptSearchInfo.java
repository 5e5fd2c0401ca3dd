/*
 * Holds one search text, which is null until set.
 */
package com.zalnonex.oemp.receipt.search;

/**
 * Request body of the receipt header search.
 */
public class ReceiptSearchInfo {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
