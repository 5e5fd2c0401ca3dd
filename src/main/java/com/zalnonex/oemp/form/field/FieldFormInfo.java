/*
 * A set of fields filled one by one through setters and sent as one request. Only the carbon-copy
 * setter transforms its input, so the getter returns user ids while the setter takes users.
 */
package com.zalnonex.oemp.form.field;

import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for a field-work form, filled by the form screen and sent by FieldCommitDataModel.
 */
public class FieldFormInfo {

    private String applicationId;
    private String day;
    private String startTime;
    private String endTime;
    /**
     * Hours are a string set by the caller, not computed here from the start and end times.
     */
    private String hour;
    /**
     * A primitive boolean, so an unset flag goes out as false.
     */
    private boolean theCar;
    private String requestContent;
    private List<String> carbonCopy;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public boolean isTheCar() {
        return theCar;
    }

    public void setTheCar(boolean theCar) {
        this.theCar = theCar;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    /**
     * Takes users but keeps only their ids, as the server expects.
     */
    public void setCarbonCopy(List<User> carbonCopy) {
        // Builds a new list on each call, so the users list passed in is not kept. The list must
        // not be null, since it is iterated; an empty one gives no ids. Order is kept, so the id
        // at index i belongs to the user at index i.
        List<String> ids = new ArrayList<>();

        for (User user : carbonCopy) {
            ids.add(user.getUserId());
        }
        this.carbonCopy = ids;
    }
}
