/*
 * Holds the single field sent when asking whether a plate number is taken.
 */
package com.zalnonex.oemp.carmanage.add;

/**
 * Body of the check whether a plate number is already registered, serialized to JSON.
 */
public class CarHaveInFo {

    /**
     * Sent exactly as set; no trimming or case change happens here.
     */
    private String licensePlateNumber;

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
}
