/*
 * Holds a leave request's editable fields as plain strings and arrays, used as the request
 * payload. The presenter fills it from loaded form data and sends it when resubmitting. Setters
 * store values as given, with no checks.
 */
package com.zalnonex.oemp.form.holiday;

import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class HolidayFormInfo {

    private String holiday;//假期ID
    private String startAtDate;//开始时间
    /**
     * Noon and time hold the half-day or hour part beside each date. Which one matters depends on
     * the holiday's unit.
     */
    private String startAtNoon;
    private String startAtTime;
    private String endAtDate;//结束时间
    private String endAtNoon;
    private String endAtTime;
    private String durationTimes;//时长
    /**
     * The setter keeps the given array as is, without copying it.
     */
    private String[] attachments;//图片
    private String requestContent;//请假说明
    private String agentUserId;//代理人ID
    private String applicationId;//申请ID
    /**
     * Holds user ids only, built by setCarbonCopy from User objects.
     */
    private List<String> carbonCopy;//抄送人

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getStartAtDate() {
        return startAtDate;
    }

    public void setStartAtDate(String startAtDate) {
        this.startAtDate = startAtDate;
    }

    public String getStartAtNoon() {
        return startAtNoon;
    }

    public void setStartAtNoon(String startAtNoon) {
        this.startAtNoon = startAtNoon;
    }

    public String getStartAtTime() {
        return startAtTime;
    }

    public void setStartAtTime(String startAtTime) {
        this.startAtTime = startAtTime;
    }

    public String getEndAtDate() {
        return endAtDate;
    }

    public void setEndAtDate(String endAtDate) {
        this.endAtDate = endAtDate;
    }

    public String getEndAtNoon() {
        return endAtNoon;
    }

    public void setEndAtNoon(String endAtNoon) {
        this.endAtNoon = endAtNoon;
    }

    public String getEndAtTime() {
        return endAtTime;
    }

    public void setEndAtTime(String endAtTime) {
        this.endAtTime = endAtTime;
    }

    public String getDurationTimes() {
        return durationTimes;
    }

    public void setDurationTimes(String durationTimes) {
        this.durationTimes = durationTimes;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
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
     * Takes users but keeps only their ids, in the same order, so two users become a list of their
     * two ids. An empty list gives an empty list, and a null list throws when the loop starts.
     */
    public void setCarbonCopy(List<User> users) {
        List<String> list = new ArrayList<>();
        for (User user : users) {
            list.add(user.getUserId());
        }
        this.carbonCopy = list;
    }
}
