/*
 * Holds two strings, name and str, with no link between them kept in code; neither one is checked
 * or given a default.
 */
package com.zalnonex.oemp.project.filter;

/**
 * One option of a filter group: its label and the value sent.
 */
public class OptionBean {
    private String name;
    private String str;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
