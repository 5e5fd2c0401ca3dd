/*
 * Holds one asset row as plain fields with getters and setters: its identity, its kind, the hold
 * and return dates as text, the check result, and the holding and borrowing users. No logic; each
 * getter returns what was set or parsed.
 */
package com.zalnonex.oemp.myproprety;

/**
 * One asset the user holds or borrows.
 */
public class ProArrBean {
    private String id;
    private String code;
    private String propertyName;
    private String type;
    /**
     * Both dates are strings as received; nothing here parses or compares them.
     */
    private String holdDate;
    private String planReturnTime;
    /**
     * Free text as received; no fixed set of results is enforced.
     */
    private String inventoryResult;
    /**
     * Holder and borrower share one UserBean type; either is null when the reply omits it.
     */
    private UserBean holdUser;
    private UserBean borrowUser;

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

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHoldDate() {
        return holdDate;
    }

    public void setHoldDate(String holdDate) {
        this.holdDate = holdDate;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getInventoryResult() {
        return inventoryResult;
    }

    public void setInventoryResult(String inventoryResult) {
        this.inventoryResult = inventoryResult;
    }

    public UserBean getHoldUser() {
        return holdUser;
    }

    public void setHoldUser(UserBean holdUser) {
        this.holdUser = holdUser;
    }

    public UserBean getBorrowUser() {
        return borrowUser;
    }

    public void setBorrowUser(UserBean borrowUser) {
        this.borrowUser = borrowUser;
    }

    /**
     * A user's name, alias and avatar address, all strings with no logic.
     */
    public static class UserBean {
        /**
         * userName and alias are separate values; neither falls back to the other.
         */
        private String userName;
        private String alias;
        /**
         * Kept as a string; nothing here loads or checks it.
         */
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
