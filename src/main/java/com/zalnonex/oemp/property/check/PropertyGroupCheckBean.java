/*
 * Describes an inventory group by its id, name, type, creation date and state.
 */
package com.zalnonex.oemp.property.check;

/**
 * One inventory group.
 */
public class PropertyGroupCheckBean {
    private String id;
    private String name;
    private String type;
    /**
     * createDate and state are kept as raw strings, and nothing here parses or limits them.
     */
    private String createDate;
    private String state;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
