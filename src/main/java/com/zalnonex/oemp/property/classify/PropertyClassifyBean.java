/*
 * Describes an asset class by its id, name, path and length. It is Serializable, so Java
 * serialization can write it whole.
 */
package com.zalnonex.oemp.property.classify;

import java.io.Serializable;

/**
 * An asset class; length is its number of sub-classes.
 */
public class PropertyClassifyBean implements Serializable {
    private String id;
    private String name;
    private String path;
    /**
     * length is an int, so a class that never gets a length reads 0, the same as having no
     * sub-classes.
     */
    private int length;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
