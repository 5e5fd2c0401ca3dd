/*
 * Plain holder for one trip: start and end dates, a duration, and start and end cities, all
 * Strings stored exactly as given.
 */
package com.zalnonex.oemp.bean;

public class Trip {

    private String startAtDate;
    private String endAtDate;
    /**
     * The duration is its own String and is not computed from startAtDate and endAtDate, so
     * setting the dates leaves it unchanged.
     */
    private String evectionDuration;
    private String startCity;
    private String endCity;

    public String getStartAtDate() {
        return startAtDate;
    }

    public void setStartAtDate(String startAtDate) {
        this.startAtDate = startAtDate;
    }

    public String getEndAtDate() {
        return endAtDate;
    }

    public void setEndAtDate(String endAtDate) {
        this.endAtDate = endAtDate;
    }

    public String getEvectionDuration() {
        return evectionDuration;
    }

    public void setEvectionDuration(String evectionDuration) {
        this.evectionDuration = evectionDuration;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }
}
