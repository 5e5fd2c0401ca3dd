/*
 * Carries the search text in str, kept as given with no trimming or check here.
 */
package com.zalnonex.oemp.property.classify;

/**
 * Request body of the asset class search.
 */
public class PropertySearchInfo {
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
