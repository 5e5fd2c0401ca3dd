/*
 * Carries one warehouse id to its listeners, and the id stays null until setHouseId is called.
 */
package com.zalnonex.oemp.property;

/**
 * Event with the warehouse the asset lists now show.
 */
public class PropertyWarehouseChangedEvent {
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
