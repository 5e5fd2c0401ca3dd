/*
 * Request body for updating an asset, with the same fields as the create body:
 * PropertyEditUpdateModel serializes it to JSON, so field names become JSON keys. The presenter
 * replaces the nested bean's photo list with the kept and newly uploaded object keys before
 * sending.
 */
package com.zalnonex.oemp.property.create;

public class PropertyEditUpdateInfo {
    private String name;
    private String propertyType;
    private String propertyNature;
    private String propertyDate;
    private String wareHouse;
    /**
     * Must be set before editUpdate runs, which calls setPhotos on it without a check.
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
