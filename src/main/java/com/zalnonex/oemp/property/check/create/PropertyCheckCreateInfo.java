/*
 * Holds the fields of one check-record creation request, which PropertyCheckCreateActivity fills
 * and the presenter's model turns into JSON. Every field starts null. inventoryGroup and type are
 * set once when the screen starts. The activity replaces null or empty optional ids with empty
 * strings before sending.
 */
package com.zalnonex.oemp.property.check.create;

public class PropertyCheckCreateInfo {

    private String agentUser;//委托人Id
    private String department;//部门Id
    private String inventoryGroup;//盘点组Id
    private String name;//盘点单名称
    /**
     * Holds the id of the chosen class, taken from the class chooser's result.
     */
    private String propertyType;//资产类别
    private String propertyNature;//资产性质Id
    private String type;//单据类型

    public String getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(String agentUser) {
        this.agentUser = agentUser;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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
