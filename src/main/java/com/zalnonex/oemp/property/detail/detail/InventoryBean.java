/*
 * Describes one asset's standing within a check: its id, a type text that decides the mode, the
 * result and date, and a nested InventoryUserBean naming who checked it. Unlike the reply classes,
 * it does not extend BaseBean. It is embedded as the inventory field of
 * PropertyDetailsBean.DataBean.
 */
package com.zalnonex.oemp.property.detail.detail;

/**
 * The asset's state in an inventory check: type show (already checked) or update (to check).
 */
public class InventoryBean {
    private String id;
    /**
     * Holds text only; nothing here restricts it to show or update, so readers must handle other
     * values and null.
     */
    private String type;
    private String result;
    private String date;
    private InventoryUserBean inventoryUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public InventoryUserBean getInventoryUser() {
        return inventoryUser;
    }

    public void setInventoryUser(InventoryUserBean inventoryUser) {
        this.inventoryUser = inventoryUser;
    }

    /**
     * Has the same three fields as HoldUserBean and BorrowUserBean in the detail reply but is a
     * separate type, so values must be copied field by field to move between them.
     */
    public static class InventoryUserBean {
        private String name;
        private String label;
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
