/*
 * Holds an id, a name and a category, all strings. Implementing Serializable lets the object go
 * into an Intent extra, which works because every field is a String and String is itself
 * Serializable.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

import java.io.Serializable;

/**
 * One job title or service grade of the pick lists. Passed between screens as an extra.
 */
public class JobItemBean implements Serializable {

    private String id;
    private String name;
    private String category;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
