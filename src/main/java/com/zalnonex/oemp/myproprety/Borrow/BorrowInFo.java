/*
 * Five strings set by the caller with no logic; the dates travel as text, and nothing here checks
 * their format or that planReturnTime falls after applyTime.
 */
package com.zalnonex.oemp.myproprety.Borrow;

/**
 * Request body asking to borrow an asset (type borrow) until planReturnTime.
 */
public class BorrowInFo {
    private String applyTime;
    private String comment;
    /**
     * The asset is referred to by a string; nothing here resolves or checks it.
     */
    private String property;
    /**
     * No default is filled in; the caller sets the type string.
     */
    private String type;
    private String planReturnTime;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }
}
