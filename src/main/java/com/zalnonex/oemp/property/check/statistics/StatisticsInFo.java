/*
 * Carries the id of a group or a check, plus the type telling which one it is. type is a free
 * string that this class does not check.
 */
package com.zalnonex.oemp.property.check.statistics;

/**
 * Request body of the statistics of a group or a check (type group or inventory).
 */
public class StatisticsInFo {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
