/*
 * Carries the identifiers and file lists sent when invoices are added to a payment. Every field is
 * set and read through plain accessors, with no validation.
 */
package com.zalnonex.oemp.form.pay;

import com.zalnonex.oemp.form.FormUploadFile;

import java.util.List;

/**
 * Request body of a payment's supplemented invoices: the form id and type, its common id, the OSS
 * keys of the photos and the uploaded files.
 */
public class ApproveTicketInfo {

    private String id;
    private String type;
    private String commonId;
    /**
     * The setters keep the list reference they are given, so later changes by the caller show
     * through the getter. A list that was never set stays null, not empty.
     */
    private List<String> photos;
    private List<FormUploadFile> attachments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<FormUploadFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FormUploadFile> attachments) {
        this.attachments = attachments;
    }
}
