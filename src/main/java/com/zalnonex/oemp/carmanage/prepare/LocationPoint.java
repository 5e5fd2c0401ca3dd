/*
 * Holds one place of a trip: its coordinates and two forms of its address.
 */
package com.zalnonex.oemp.carmanage.prepare;

import java.io.Serializable;

/**
 * A place of a trip: its coordinates, short name and full address. Serializable because it travels
 * inside TripInfo.
 */
public class LocationPoint implements Serializable {

    /**
     * Both coordinates read 0.0 when never set; no range check is done here.
     */
    private double latitude;
    private double longitude;
    /**
     * The short name and the full address are set independently; either may be null.
     */
    private String addressAbbreviation;
    private String addressFullName;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddressAbbreviation() {
        return addressAbbreviation;
    }

    public void setAddressAbbreviation(String addressAbbreviation) {
        this.addressAbbreviation = addressAbbreviation;
    }

    public String getAddressFullName() {
        return addressFullName;
    }

    public void setAddressFullName(String addressFullName) {
        this.addressFullName = addressFullName;
    }
}
