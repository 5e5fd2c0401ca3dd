/*
 * Request body for the enum lookup: getEnum sets name to a field label and relevanceId to "all".
 */
package com.zalnonex.oemp.personal.perfect;

public class AskEnumInfo {

    private String relevanceId;

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
}
