/*
 * Holds the fields of a business-trip form: trips, reason, budget and the users to copy. The
 * presenter stamps the application id onto it and sends it on commit. Copied users are kept only
 * as their ids, converted when they are set.
 */
package com.zalnonex.oemp.form.business;

import com.zalnonex.oemp.bean.Trip;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class BusinessFormInfo {

    private String applicationId;
    private List<Trip> evectionDetail;
    private String evectionReason;
    private String costBudget;
    private List<String> carbonCopy;

    public String getEvectionReason() {
        return evectionReason;
    }

    public void setEvectionReason(String evectionReason) {
        this.evectionReason = evectionReason;
    }

    public String getCostBudget() {
        return costBudget;
    }

    public void setCostBudget(String costBudget) {
        this.costBudget = costBudget;
    }

    public List<Trip> getEvectionDetail() {
        return evectionDetail;
    }

    public void setEvectionDetail(List<Trip> evectionDetail) {
        this.evectionDetail = evectionDetail;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    /**
     * Takes users but keeps only their ids, in list order, so the getter returns strings. A null
     * list throws NullPointerException, and an empty one stores an empty list.
     */
    public void setCarbonCopy(List<User> carbonCopy) {
        List<String> ids = new ArrayList<>();

        for (User user : carbonCopy) {
            ids.add(user.getUserId());
        }
        this.carbonCopy = ids;
    }
}
