/*
 * Carries the class id together with its new path and name. path and name are plain strings, and
 * this class checks neither.
 */
package com.zalnonex.oemp.property.classify.edit;

/**
 * Request body renaming or moving an asset class.
 */
public class PropertyClassifyEditInfo {
    private String id;
    private String path;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
