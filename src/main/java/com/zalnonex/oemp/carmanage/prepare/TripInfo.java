/*
 * Holds one trip. Numbers and ids are all kept as strings, so a caller parses them before doing
 * any arithmetic.
 */
package com.zalnonex.oemp.carmanage.prepare;

import java.io.Serializable;

/**
 * One trip, as posted on create and read back from the server. Serializable because it is handed to
 * the travel and navigation screens as extra "info". estimatedDistance is in metres and
 * estimatedTimeDuration in seconds; status "0" is running, "1" arrived, "2" closed. abnormal marks
 * a running trip whose track was broken off.
 */
public class TripInfo implements Serializable {

    /**
     * Null until the server has assigned an id.
     */
    private String id;
    private LocationPoint startPlace;
    private LocationPoint endPlace;
    /**
     * car and licensePlateNumber are stored separately; nothing here keeps them matched.
     */
    private String car;
    private String driver;
    /**
     * Holds the vehicle type as set, for example "use" or "private" as BindCar uses it.
     */
    private String carType;
    private String reason;
    /**
     * Text holding metres, so "12500" is 12.5 km once parsed.
     */
    private String estimatedDistance;
    /**
     * Text holding seconds, so "1800" is 30 minutes once parsed.
     */
    private String estimatedTimeDuration;
    /**
     * Strings here, while CarCertBean holds terminalId and trackId as longs.
     */
    private String terminalId;
    private String trackId;
    /**
     * A string here, while RouteBean holds status as an int.
     */
    private String status;
    private String licensePlateNumber;
    /**
     * Reads false unless set.
     */
    private boolean abnormal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LocationPoint getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(LocationPoint startPlace) {
        this.startPlace = startPlace;
    }

    public LocationPoint getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(LocationPoint endPlace) {
        this.endPlace = endPlace;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(String estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public String getEstimatedTimeDuration() {
        return estimatedTimeDuration;
    }

    public void setEstimatedTimeDuration(String estimatedTimeDuration) {
        this.estimatedTimeDuration = estimatedTimeDuration;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }
}
