/*
 * Describes one asset as the lists show it: its id, code and name, its acquiring, holding and
 * scrapping dates, its state, its inventory result and its holding user. Every value is kept as a
 * string. The nested HoldUserBean groups the holder's user name, alias and avatar URL.
 */
package com.zalnonex.oemp.property;

/**
 * One asset row of the asset lists and of the asset search.
 */
public class PropertyListCommonBean {
    private String id;
    private String code;
    private String propetyName;
    /**
     * The three dates stay raw strings, and this class does no parsing, ordering or format check
     * on them.
     */
    private String propertyDate;
    private String holdDate;
    private String scrapDate;
    /**
     * state and inventoryResult are free strings, and no set of allowed values is enforced here.
     */
    private String state;
    private String inventoryResult;
    /**
     * holdUser is null until set, so its readers need to handle an asset with no holder object.
     */
    private HoldUserBean holdUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPropetyName() {
        return propetyName;
    }

    public void setPropetyName(String propetyName) {
        this.propetyName = propetyName;
    }

    public String getPropertyDate() {
        return propertyDate;
    }

    public void setPropertyDate(String propertyDate) {
        this.propertyDate = propertyDate;
    }

    public String getHoldDate() {
        return holdDate;
    }

    public void setHoldDate(String holdDate) {
        this.holdDate = holdDate;
    }

    public String getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(String scrapDate) {
        this.scrapDate = scrapDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInventoryResult() {
        return inventoryResult;
    }

    public void setInventoryResult(String inventoryResult) {
        this.inventoryResult = inventoryResult;
    }

    public HoldUserBean getHoldUser() {
        return holdUser;
    }

    public void setHoldUser(HoldUserBean holdUser) {
        this.holdUser = holdUser;
    }

    /**
     * The class is static nested, so a HoldUserBean can be created without an owning
     * PropertyListCommonBean.
     */
    public static class HoldUserBean {
        private String userName;
        private String alias;
        private String avatarUrl;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
