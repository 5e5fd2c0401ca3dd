/*
 * Holds one step's name and parentId as plain strings. The parentTree list in
 * PropertyClassifyDataBean strings these steps into the whole path.
 */
package com.zalnonex.oemp.property.classify;

/**
 * One step of the path from the root to the class shown.
 */
public class ParentTreeBean {
    private String name;
    private String parentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
