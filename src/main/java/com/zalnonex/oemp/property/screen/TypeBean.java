/*
 * Plain holder of an id and a name, both strings that start null; Serializable with only String
 * fields, so it can go into a Bundle or Intent extra unchanged.
 */
package com.zalnonex.oemp.property.screen;

import java.io.Serializable;

/**
 * An asset nature of the search screen.
 */
public class TypeBean implements Serializable {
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
