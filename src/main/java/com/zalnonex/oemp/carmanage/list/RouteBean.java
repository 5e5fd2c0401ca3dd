/*
 * Holds one trip row of the list: the car, the status code, the planned and actual places, the
 * times and the distance driven.
 */
package com.zalnonex.oemp.carmanage.list;

import com.zalnonex.oemp.carmanage.prepare.LocationPoint;

/**
 * One trip of the trip list, filled by Gson. status is 0 running, 1 finished, 2 closed; times read
 * "yyyy-MM-dd HH:mm:ss" and actualEstimatedDistance is in metres.
 */
public class RouteBean {

    /**
     * Kept as a string.
     */
    private String id;
    /**
     * Kept as text and never parsed here.
     */
    private String date;
    private String licensePlateNumber;
    private String carType;
    /**
     * As a primitive int it reads 0 when absent, which matches the code for running, so a missing
     * status looks like a running trip.
     */
    private int status;
    /**
     * Each place is null when absent.
     */
    private LocationPoint startPlace;
    /**
     * The planned destination; it may differ from actualEndPlace.
     */
    private LocationPoint endPlace;
    /**
     * Likely null while the trip is still running.
     */
    private LocationPoint actualEndPlace;
    private String startTime;
    /**
     * Kept as text; for an unfinished trip it may be null or empty.
     */
    private String actualEndTime;
    /**
     * Metres, so 3200.0 displays as 3.2 km; it reads 0.0 when absent.
     */
    private double actualEstimatedDistance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public LocationPoint getActualEndPlace() {
        return actualEndPlace;
    }

    public void setActualEndPlace(LocationPoint actualEndPlace) {
        this.actualEndPlace = actualEndPlace;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public double getActualEstimatedDistance() {
        return actualEstimatedDistance;
    }

    public void setActualEstimatedDistance(double actualEstimatedDistance) {
        this.actualEstimatedDistance = actualEstimatedDistance;
    }
}
