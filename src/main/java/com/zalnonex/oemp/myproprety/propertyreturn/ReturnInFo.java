/*
 * Three strings set by the caller with no logic; returnTime travels as text and nothing here
 * checks its format, and type gets no default.
 */
package com.zalnonex.oemp.myproprety.propertyreturn;

/**
 * Request body asking to return an asset (type return).
 */
public class ReturnInFo {
    private String returnTime;
    /**
     * The asset is referred to by a string; nothing here resolves it.
     */
    private String property;
    private String type;

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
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
