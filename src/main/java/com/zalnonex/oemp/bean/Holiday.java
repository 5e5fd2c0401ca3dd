/*
 * Plain holder for one holiday rule's settings: nine String fields and two boolean flags, each
 * with a getter and setter that store or return the value as given, with no parsing or checks.
 */
package com.zalnonex.oemp.bean;

public class Holiday {

    private String id;
    private String name;
    private String holidayUnit;
    private String unit;
    /**
     * rest and remnant are Strings, so callers must parse them before any arithmetic, and an unset
     * one is null rather than zero.
     */
    private String rest;
    private String remnant;
    /**
     * Spelled caculationType, and the accessors getCaculationType and setCaculationType keep that
     * spelling, so renaming the field means renaming them too.
     */
    private String caculationType;
    private String releaseType;
    private String indateRule;
    /**
     * Both flags start false until set, and their getters use the is prefix rather than get.
     */
    private boolean remainActive;
    private boolean permitNegative;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHolidayUnit() {
        return holidayUnit;
    }

    public void setHolidayUnit(String holidayUnit) {
        this.holidayUnit = holidayUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getRemnant() {
        return remnant;
    }

    public void setRemnant(String remnant) {
        this.remnant = remnant;
    }

    public String getCaculationType() {
        return caculationType;
    }

    public void setCaculationType(String caculationType) {
        this.caculationType = caculationType;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getIndateRule() {
        return indateRule;
    }

    public void setIndateRule(String indateRule) {
        this.indateRule = indateRule;
    }

    public boolean isRemainActive() {
        return remainActive;
    }

    public void setRemainActive(boolean remainActive) {
        this.remainActive = remainActive;
    }

    public boolean isPermitNegative() {
        return permitNegative;
    }

    public void setPermitNegative(boolean permitNegative) {
        this.permitNegative = permitNegative;
    }
}
