/*
 * Names one meeting and the user ids added to it. Here people are bare id strings, while the
 * new-meeting body wraps each id in an object, so the two lists have different JSON shapes.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import java.util.List;

/**
 * Body of the request that adds participants to a meeting, serialized to JSON: the user ids added.
 */
public class MeetingJoinMembersAddInfo {

    private String meetingId;
    private List<String> people;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public List<String> getPeople() {
        return people;
    }

    public void setPeople(List<String> people) {
        this.people = people;
    }
}
