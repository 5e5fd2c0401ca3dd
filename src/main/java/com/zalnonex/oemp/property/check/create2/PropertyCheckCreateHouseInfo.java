/*
 * Holds the fields of one request to create an inventory check; the activity fills it, and the
 * presenter logs it as JSON and passes it as the request parameters.
 */
package com.zalnonex.oemp.property.check.create2;

public class PropertyCheckCreateHouseInfo {
    private String inventoryGroup;//房产分组ID
    private String name;//盘点任务名称
    private String propertyType;//房产分类id
    private String propertyNature;//房产属性id
    /**
     * The activity sets this to wareHouse for every check it creates.
     */
    private String type;//盘点任务类型
    /**
     * The accessors for this field are getWarehouse and setWarehouse, spelled with a lower-case h
     * unlike the field.
     */
    private String wareHouse;//盘点的仓库id


    public String getWarehouse() {
        return wareHouse;
    }

    public void setWarehouse(String warehouse) {
        wareHouse = warehouse;
    }

    public String getInventoryGroup() {
        return inventoryGroup;
    }

    public void setInventoryGroup(String inventoryGroup) {
        this.inventoryGroup = inventoryGroup;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
