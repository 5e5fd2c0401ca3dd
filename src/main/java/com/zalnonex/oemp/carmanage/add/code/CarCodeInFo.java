/*
 * Holds the single field sent to plate recognition; its JSON key follows the field name.
 */
package com.zalnonex.oemp.carmanage.add.code;

/**
 * Body of the plate recognition request, serialized to JSON: the OSS key of the plate photo.
 */
public class CarCodeInFo {

    /**
     * Holds the object key, not a full URL.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
