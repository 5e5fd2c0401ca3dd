/*
 * Collects the fields of a new meeting as plain strings and lists for JSON. Most setters store
 * their value as given. setFile is the exception: it turns upload records into Attachment entries,
 * so the body carries each file's name, size and OSS path rather than the upload records. people
 * holds user ids wrapped in PeopleBean, and compere and note keeper are single ids beside it.
 */
package com.zalnonex.oemp.meeting.appoint;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of a new meeting, serialized to JSON by MeetingAppointModel. startAtTime and
 * endAtTime read "yyyy-MM-dd HH:mm"; remindTime is minutes ahead ("0" = no reminder).
 */
public class MeetingAppointInfo {

    private String name;
    private String meetingType;
    private String date;
    private String startAtTime;
    private String endAtTime;
    private String comment;
    private String initiatorId;
    /**
     * A string, not a number, so "0" and any other count of minutes are sent as text.
     */
    private String remindTime;
    /**
     * Each participant is an object holding only userId, so the JSON lists objects rather than
     * bare ids.
     */
    private List<PeopleBean> people;
    private String compereId;
    private String notekeeperId;
    private String meetingRoomId;
    private List<Attachment> file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartAtTime() {
        return startAtTime;
    }

    public void setStartAtTime(String startAtTime) {
        this.startAtTime = startAtTime;
    }

    public String getEndAtTime() {
        return endAtTime;
    }

    public void setEndAtTime(String endAtTime) {
        this.endAtTime = endAtTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public List<PeopleBean> getPeople() {
        return people;
    }

    public void setPeople(List<PeopleBean> people) {
        this.people = people;
    }

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    public String getNotekeeperId() {
        return notekeeperId;
    }

    public void setNotekeeperId(String notekeeperId) {
        this.notekeeperId = notekeeperId;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    /**
     * Returns the Attachment list built by setFile, which takes FormUploadFile items instead, so
     * reading and writing this field use different types.
     */
    public List<Attachment> getFile() {
        return file;
    }

    /**
     * Builds the attachments from each file's OSS path, as MeetingSupplyInfo does, so the uploads
     * have to finish first.
     */
    public void setFile(List<FormUploadFile> list) {
        // A new list replaces any earlier one, so calling setFile twice keeps only the second set.
        // An empty input gives an empty attachment list, and a null input throws in the for-each
        // loop.
        List<Attachment> files = new ArrayList<>();
        for (FormUploadFile one : list) {
            Attachment attachment = new Attachment();
            attachment.setName(one.getFileName());
            attachment.setSize(one.getFileSize());
            attachment.setFile(one.getOssPath());
            // The input order is kept, with one Attachment for each upload.
            files.add(attachment);
        }
        this.file = files;
    }

    public static class PeopleBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
