/*
 * Names one scope member by id and display name and lists its parents' names. It is Serializable,
 * so it can be written with Java serialization.
 */
package com.zalnonex.oemp.webprinter.edit;

import java.io.Serializable;
import java.util.List;

/**
 * One member of a printer's scope (a company, department, user, post or post level) with the
 * names of its parents.
 */
public class VerifyMsgBean implements Serializable {

    private String id;
    private String name;
    /**
     * Parent names as plain strings; this class does not define their order, and the list may be
     * null.
     */
    private List<String> allParent;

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

    public List<String> getAllParent() {
        return allParent;
    }

    public void setAllParent(List<String> allParent) {
        this.allParent = allParent;
    }
}
