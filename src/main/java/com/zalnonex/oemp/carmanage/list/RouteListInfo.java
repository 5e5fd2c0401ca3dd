/*
 * Holds the trip list filter. It goes out as the request body and is also passed between screens
 * as a Serializable extra, so all its fields must stay serializable.
 */
package com.zalnonex.oemp.carmanage.list;

import java.io.Serializable;
import java.util.List;

/**
 * Filter of the trip list, sent as the JSON body and handed to the result screen as extra "info".
 * carType holds "use"/"private" and status "0"/"1"/"2" when sent; the screen fills them with the
 * chip labels first.
 */
public class RouteListInfo implements Serializable {

    /**
     * Free text, kept as typed.
     */
    private String search;
    /**
     * Both dates are stored as text; no order or format check happens here.
     */
    private String startDate;
    private String endDate;
    /**
     * Null or empty lists are passed through unchanged; this class applies no meaning to either.
     */
    private List<String> carType;
    /**
     * For example ["0","2"] asks for running and closed trips.
     */
    private List<String> status;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<String> getCarType() {
        return carType;
    }

    public void setCarType(List<String> carType) {
        this.carType = carType;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }
}
