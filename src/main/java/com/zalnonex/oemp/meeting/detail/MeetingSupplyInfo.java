/*
 * Request body for the supplement submission, which MeetingSupplyModel serializes to JSON. Files
 * and summary files arrive as FormUploadFile lists and are stored as Attachment lists of name,
 * size and OSS key; photos and carbon copy are plain string lists.
 */
package com.zalnonex.oemp.meeting.detail;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

public class MeetingSupplyInfo {

    private String meetingId;
    private String state;
    private List<String> photo;
    private List<Attachment> file;
    private List<Attachment> meetingSummary;
    private List<String> carbonCopy;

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

    public List<Attachment> getFile() {
        return file;
    }

    /**
     * Each attachment takes the bean's name, size and ossPath, so this should run only after
     * uploads have written the keys back. The setter takes upload beans while the getter returns
     * attachments.
     */
    public void setFile(List<FormUploadFile> list) {
        List<Attachment> files = new ArrayList<>();
        for (FormUploadFile file : list) {
            Attachment attachment = new Attachment();
            attachment.setName(file.getFileName());
            attachment.setSize(file.getFileSize());
            attachment.setFile(file.getOssPath());
            files.add(attachment);
        }

        this.file = files;
    }

    public List<Attachment> getMeetingSummary() {
        return meetingSummary;
    }

    /**
     * Uses the same conversion as setFile, applied to the summary files.
     */
    public void setMeetingSummary(List<FormUploadFile> list) {
        List<Attachment> files = new ArrayList<>();
        for (FormUploadFile file : list) {
            Attachment attachment = new Attachment();
            attachment.setName(file.getFileName());
            attachment.setSize(file.getFileSize());
            attachment.setFile(file.getOssPath());
            files.add(attachment);
        }
        this.meetingSummary = files;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    public void setCarbonCopy(List<String> carbonCopy) {
        this.carbonCopy = carbonCopy;
    }

    public List<String> getPhoto() {
        return photo;
    }

    /**
     * Stored without copying; the presenter passes in its own key list.
     */
    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }
}
