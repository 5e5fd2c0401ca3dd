/*
 * Carries a single warehouse id, which is null until setWarehouseId is called, so a receiver must
 * handle null.
 */
package com.zalnonex.oemp.property;

/**
 * Sticky event with the warehouse id the stock list got from the server.
 */
public class WarehouseIdObtainedEvent {
    private String warehouseId;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
