/*
 * Plain holder of id, name and site strings. Every field is a String, so the whole object is
 * Serializable with no extra work and fits an Intent extra.
 */
package com.zalnonex.oemp.property.warehouse;

import java.io.Serializable;

/**
 * A warehouse; it travels back to the caller as the "warehouse" extra.
 */
public class WarehouseBean implements Serializable {
    private String id;
    private String name;
    private String site;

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

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
