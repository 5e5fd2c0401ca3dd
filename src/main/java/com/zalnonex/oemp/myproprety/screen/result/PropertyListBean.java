/*
 * Describes one asset row: its id, name, code and type, the holding date, the planned return time,
 * and two nested user cards for holder and borrower. Every value is kept exactly as the string
 * given. Dates are not parsed, so any formatting must be done by the code that reads them.
 */
package com.zalnonex.oemp.myproprety.screen.result;

/**
 * One asset row of the search among the user's assets.
 */
public class PropertyListBean {
    private String id;
    private String propetyName;
    private String code;
    private String type;
    /**
     * holdDate and planReturnTime are plain strings with no format check; an absent one stays
     * null.
     */
    private String holdDate;
    private String planReturnTime;
    /**
     * holdUser and borrowUser share the HoldUserBean shape; either stays null when not set, so
     * readers must check before calling its getters.
     */
    private HoldUserBean holdUser;
    private HoldUserBean borrowUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropetyName() {
        return propetyName;
    }

    public void setPropetyName(String propetyName) {
        this.propetyName = propetyName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public HoldUserBean getHoldUser() {
        return holdUser;
    }

    public void setHoldUser(HoldUserBean holdUser) {
        this.holdUser = holdUser;
    }

    public HoldUserBean getBorrowUser() {
        return borrowUser;
    }

    public void setBorrowUser(HoldUserBean borrowUser) {
        this.borrowUser = borrowUser;
    }

    /**
     * Static nested class, so a card can be built without an outer row; it holds a user's name,
     * alias and avatar address as strings.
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
