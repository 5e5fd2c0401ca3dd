/*
 * Request body for creating an asset entry: PropertyCreateModel serializes the whole object to
 * JSON and posts it, so field names become JSON keys. Top-level fields are strings, and the nested
 * PropertyBean carries the item details and the photo keys filled in by the presenter.
 */
package com.zalnonex.oemp.property.create;

public class PropertyCreateInfo {
    private String name;
    private String propertyType;
    private String propertyNature;
    private String propertyDate;
    private String wareHouse;
    /**
     * Must be non-null before submitting, since the presenter calls setPhotos on it without a
     * check.
     */
    private PropertyBean property;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyNature() {
        return propertyNature;
    }

    public void setPropertyNature(String propertyNature) {
        this.propertyNature = propertyNature;
    }

    public String getPropertyDate() {
        return propertyDate;
    }

    public void setPropertyDate(String propertyDate) {
        this.propertyDate = propertyDate;
    }

    public String getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    public PropertyBean getProperty() {
        return property;
    }

    public void setProperty(PropertyBean property) {
        this.property = property;
    }
}
