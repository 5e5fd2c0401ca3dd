/*
 * A plain id and name pair reused by several profile fields of PerfectInfoBean; both are strings
 * and either may be null.
 */
package com.zalnonex.oemp.personal.perfect;

/**
 * An enum value of the profile (gender, residence type, job category, education): id and name.
 */
public class CommonBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
