/*
 * Carries one meeting row as plain string fields, each with a getter and a setter and no logic.
 * Every value, dates and times included, stays the text the reply sent, so any parsing or
 * formatting happens wherever the row is shown.
 */
package com.zalnonex.oemp.meeting;

/**
 * One row of the meeting lists and of the meeting search, filled by Gson. state is the badge
 * (待完善, 未开始, 进行中, 已结束, ...) and button the action of the row (补充资料, 去签到, 待处理, ...).
 */
public class MeetingItem {

    private String id;
    private String name;
    /**
     * Only the start time and the end date are kept: the row has no start date and no end time, so
     * showing both ends means building them from these two strings.
     */
    private String startAtTime;
    private String endAtDate;
    private String meetingRoomName;
    private String userName;
    private String department;
    private String title;
    /**
     * Kept as the text that was sent; nothing here checks it or loads it.
     */
    private String avatar;
    /**
     * Kept as text, so testing for a badge means matching the exact string the reply sends.
     */
    private String state;
    private String button;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
