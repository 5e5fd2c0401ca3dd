/*
 * Gathers everything sent when one asset's check is recorded: two ids, state and result text, a
 * time, a comment, the checking user and a list of photo strings. All are plain mutable fields
 * with no checks, so the caller must fill in the ones the receiver needs before sending.
 */
package com.zalnonex.oemp.property.detail.detail;

import java.util.List;

/**
 * Request body recording the result (already or loss) of checking one asset.
 */
public class DetailCheckInfo {
    private String id;
    private String propertyId;
    private String state;
    /**
     * state and result are both free text, with no enum or validation behind them.
     */
    private String result;
    private String time;
    private String comment;
    private String inventoryUser;
    /**
     * The list is stored as given, so both an empty list and null are accepted.
     */
    private List<String> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInventoryUser() {
        return inventoryUser;
    }

    public void setInventoryUser(String inventoryUser) {
        this.inventoryUser = inventoryUser;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
