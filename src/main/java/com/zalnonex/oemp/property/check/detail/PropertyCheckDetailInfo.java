/*
 * Request body for the check list: the check id plus a list type, serialised to JSON by
 * PropertyCheckDetailListModel.
 */
package com.zalnonex.oemp.property.check.detail;

public class PropertyCheckDetailInfo {
    private String inventoryId;
    /**
     * The fragments set "notyet", "loss" or "already" here.
     */
    private String listType;

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
