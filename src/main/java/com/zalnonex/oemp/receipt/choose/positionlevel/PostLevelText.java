/*
 * Holds page and text as strings and all as a boolean for one request.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

/**
 * Request body of the post level search: page, search text and whether to list all levels.
 */
public class PostLevelText {

    /**
     * page is a String, not an int, so the caller writes the number as text, such as "1"; all
     * starts false until set.
     */
    private String page;
    private String text;
    private boolean all;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
