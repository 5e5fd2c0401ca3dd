/*
 * Pairs a check's id with an asset id as two text fields. Nothing here sets defaults or validates
 * them, so both stay null until the caller sets them.
 */
package com.zalnonex.oemp.property.detail.detail;

/**
 * Request body of an asset's state inside an inventory check.
 */
public class PropertyInventoryInfo {
    private String inventoryId;
    private String id;

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
