/*
 * Carries my answer to one meeting as three strings. Nothing here ties remark to a "no" or checks
 * state against the two values, so whatever is set goes out with either answer.
 */
package com.zalnonex.oemp.meeting.detail;

/**
 * Body of my answer to an invitation, serialized to JSON: state "yes" or "no", remark the reason of
 * a "no".
 */
public class MeetingReplyInfo {

    private String meetingId;
    private String state;
    private String remark;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
