/*
 * Groups what is sent when a trip ends: the actual end place, the status, and the terminal and
 * track ids that name the trip. The caller sets all four before serialization.
 */
package com.zalnonex.oemp.carmanage.travel;

import com.zalnonex.oemp.carmanage.prepare.LocationPoint;

/**
 * Body of the request that ends a trip, serialized to JSON: where it really ended and status "1"
 * (arrived) or "2" (closed).
 */
public class CloseTripInfo {

    private LocationPoint actualEndPlace;
    /**
     * Kept as a string, so the status goes out quoted in the JSON rather than as a number.
     */
    private String status;
    private String terminalId;
    private String trackId;

    public LocationPoint getActualEndPlace() {
        return actualEndPlace;
    }

    public void setActualEndPlace(LocationPoint actualEndPlace) {
        this.actualEndPlace = actualEndPlace;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
