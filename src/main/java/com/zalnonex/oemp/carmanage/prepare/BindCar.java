/*
 * Holds the car bound to the user for one vehicle type: its id, the type and the plate number.
 */
package com.zalnonex.oemp.carmanage.prepare;

/**
 * The car bound to me for the chosen vehicle type ("use" public or "private"), filled by Gson.
 */
public class BindCar {

    /**
     * Null when no car is bound or the reply omits it.
     */
    private String id;
    /**
     * Echoes the requested type, "use" or "private".
     */
    private String vehicleType;
    /**
     * Kept as given, with no format check.
     */
    private String licensePlateNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
}
