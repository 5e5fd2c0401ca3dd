/*
 * Four strings set by the caller with no logic, the same fields as BorrowInFo without
 * planReturnTime; applyTime travels as text and nothing here checks its format.
 */
package com.zalnonex.oemp.myproprety.appointment;

/**
 * Request body asking to receive an asset (type receive).
 */
public class AppointmentInFo {
    private String applyTime;
    private String comment;
    private String property;
    /**
     * No default is filled in; the caller sets the type string.
     */
    private String type;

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
}
