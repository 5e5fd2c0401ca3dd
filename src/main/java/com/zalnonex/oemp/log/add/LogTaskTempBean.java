/*
 * One task entry of a work log as the screen collects it, before upload. LogAddPresenter uploads
 * its photos and attachments and writes the OSS keys back onto these same objects. It then copies
 * every field into a TaskTypeDetailArrBean for the request.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;

import java.io.Serializable;
import java.util.List;

public class LogTaskTempBean implements Serializable {
    private String taskId;
    private String comment;
    private List<LogTypeDetailBean> typeDetail;
    /**
     * May be null; the presenter treats a null photo or attachment list as empty, both when
     * uploading and when posting.
     */
    private List<FormUploadPicture> photos;
    private List<FormUploadFile> attachments;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<LogTypeDetailBean> getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(List<LogTypeDetailBean> typeDetail) {
        this.typeDetail = typeDetail;
    }

    public List<FormUploadPicture> getPhotos() {
        return photos;
    }

    public void setPhotos(List<FormUploadPicture> photos) {
        this.photos = photos;
    }

    public List<FormUploadFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FormUploadFile> attachments) {
        this.attachments = attachments;
    }
}
