/*
 * Names one asset of a check by its id, name and code, all kept as strings with no checks.
 */
package com.zalnonex.oemp.property.check.detail;

/**
 * One asset of an inventory check.
 */
public class PropertyCheckDetailBean {
    private String id;
    private String name;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
