/*
 * Request body for an overtime form: times and reason are kept as text, the duration as a float,
 * and people as user id lists. Setters do the converting, reducing User lists to ids in their
 * original order and parsing the duration from its text.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class WorkFormInfo {

    private String startTime;
    private String endTime;
    /**
     * Held as a float, so the text changes on the way back: "8" is stored as 8.0 and returned as
     * "8.0".
     */
    private float overtimes;
    private String reason;
    private List<String> carbonCopy;
    private List<String> allUsers;
    private String applicationId;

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

    public String getOvertimes() {
        return String.valueOf(overtimes);
    }

    public void setOvertimes(String overtimes) {
        // Empty text becomes 0; null makes Float.parseFloat throw NullPointerException and
        // non-numeric text throws NumberFormatException.
        overtimes="".equals(overtimes)?"0":overtimes;
        this.overtimes = Float.parseFloat(overtimes);
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    /**
     * Builds a fresh id list each call, so changing the User list afterwards has no effect here; a
     * null list throws NullPointerException.
     */
    public void setCarbonCopy(List<User> people) {
        List<String> ids=new ArrayList<>();
        for (User u:people){
            ids.add(u.getUserId());
        }
        carbonCopy = ids;
    }


    public List<String> getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(List<User> people) {
        List<String> ids=new ArrayList<>();
        for (User u:people){
            ids.add(u.getUserId());
        }
        allUsers = ids;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
