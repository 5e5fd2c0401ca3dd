/*
 * Holds the details of one asset as plain strings plus a list of photo references, and is nested
 * inside both the create and the edit request bodies. The presenter fills photos just before
 * sending, with the storage object keys of uploaded pictures, so the whole bean is serialized to
 * JSON as it stands.
 */
package com.zalnonex.oemp.property.create;

import java.util.List;

public class PropertyBean {
    private String propertyBrand;
    private String  propertyModel;
    private String buyDate;
    private String originalPrice;
    private String useYears;
    private String comment;
    /**
     * Set by the presenter to upload object keys, not local file paths, right before the request
     * is built.
     */
    private List<String> photos;

    public String getPropertyBrand() {
        return propertyBrand;
    }

    public void setPropertyBrand(String propertyBrand) {
        this.propertyBrand = propertyBrand;
    }

    public String getPropertyModel() {
        return propertyModel;
    }

    public void setPropertyModel(String propertyModel) {
        this.propertyModel = propertyModel;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUseYears() {
        return useYears;
    }

    public void setUseYears(String useYears) {
        this.useYears = useYears;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
