/*
 * Holds one log entry as a wide, flat record: a change type and time, the acting user, and many
 * optional fields of which only some are filled for a given type. Readers choose fields by the
 * type text, so any other field may be null in a given entry. All times and states are text,
 * department and state changes come as new and old pairs, and users are nested UserObjBean
 * objects. The class does not extend BaseBean; it is the element type of PropertyLogBean's list.
 */
package com.zalnonex.oemp.property.detail.log;

import java.util.List;

/**
 * One entry of an asset's change log; which fields are filled depends on changeTypeStr.
 */
public class DataBean {
    /**
     * This is the one field that decides which of the rest are meaningful. It is free text, so a
     * reader needs a default for values it does not recognise.
     */
    private String changeTypeStr;
    /**
     * changeTime is the entry's own time, separate from event-specific times below such as
     * applyTime, holdDate or scrapDate.
     */
    private String changeTime;
    private UserObjBean changeUserObj;
    private String comment;
    private String applyTime;
    private String holdDate;
    private String planReturnTime;
    private String returnTime;
    private String scrapDate;
    /**
     * inventoryResult and inventoryTime are set independently, and nothing here ensures both are
     * present together.
     */
    private String inventoryResult;
    private String inventoryTime;
    private String wareHouse;
    private String wareHouseInTime;
    /**
     * Department and state changes are stored as new and old text pairs. Equal values are not
     * rejected, so an entry may show no visible difference.
     */
    private String newDepStr;
    private String oldDepStr;
    private String newStateStr;
    private String oldStateStr;
    /**
     * Holder changes keep both users as separate objects, and either may be null independently of
     * the other.
     */
    private UserObjBean newHoldUserObj;
    private UserObjBean oldHoldUserObj;
    /**
     * Photo strings for the entry, stored by reference; both null and an empty list are possible.
     */
    private List<String> photosUrlArr;

    public String getChangeTypeStr() {
        return changeTypeStr;
    }

    public void setChangeTypeStr(String changeTypeStr) {
        this.changeTypeStr = changeTypeStr;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public UserObjBean getChangeUserObj() {
        return changeUserObj;
    }

    public void setChangeUserObj(UserObjBean changeUserObj) {
        this.changeUserObj = changeUserObj;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(String scrapDate) {
        this.scrapDate = scrapDate;
    }

    public String getInventoryResult() {
        return inventoryResult;
    }

    public void setInventoryResult(String inventoryResult) {
        this.inventoryResult = inventoryResult;
    }

    public String getInventoryTime() {
        return inventoryTime;
    }

    public void setInventoryTime(String inventoryTime) {
        this.inventoryTime = inventoryTime;
    }

    public String getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    public String getWareHouseInTime() {
        return wareHouseInTime;
    }

    public void setWareHouseInTime(String wareHouseInTime) {
        this.wareHouseInTime = wareHouseInTime;
    }

    public String getNewDepStr() {
        return newDepStr;
    }

    public void setNewDepStr(String newDepStr) {
        this.newDepStr = newDepStr;
    }

    public String getOldDepStr() {
        return oldDepStr;
    }

    public void setOldDepStr(String oldDepStr) {
        this.oldDepStr = oldDepStr;
    }

    public String getNewStateStr() {
        return newStateStr;
    }

    public void setNewStateStr(String newStateStr) {
        this.newStateStr = newStateStr;
    }

    public String getOldStateStr() {
        return oldStateStr;
    }

    public void setOldStateStr(String oldStateStr) {
        this.oldStateStr = oldStateStr;
    }

    public UserObjBean getNewHoldUserObj() {
        return newHoldUserObj;
    }

    public void setNewHoldUserObj(UserObjBean newHoldUserObj) {
        this.newHoldUserObj = newHoldUserObj;
    }

    public UserObjBean getOldHoldUserObj() {
        return oldHoldUserObj;
    }

    public void setOldHoldUserObj(UserObjBean oldHoldUserObj) {
        this.oldHoldUserObj = oldHoldUserObj;
    }

    public List<String> getPhotosUrlArr() {
        return photosUrlArr;
    }

    public void setPhotosUrlArr(List<String> photosUrlArr) {
        this.photosUrlArr = photosUrlArr;
    }

    /**
     * Uses alias where the detail reply's user beans use label, so code that shows both must call
     * different getters.
     */
    public static class UserObjBean {
        private String name;
        private String alias;
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
