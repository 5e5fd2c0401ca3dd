/*
 * Carries the name and type of a new inventory group. type is a free string that this class does
 * not check.
 */
package com.zalnonex.oemp.property.check;

/**
 * Request body creating an inventory group of type wareHouse or dep.
 */
public class PropertyGroupAddInfo {
    private String name;
    private String type;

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
}
