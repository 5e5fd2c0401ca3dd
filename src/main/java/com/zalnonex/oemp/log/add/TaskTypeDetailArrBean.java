/*
 * Request shape for one task in a posted work log. Its setters convert upload forms into what the
 * server receives: photos become their OSS keys, and attachments become Attachment objects
 * carrying name, size and OSS key. LogAddPresenter.postData fills one per entry after all uploads
 * finish.
 */
package com.zalnonex.oemp.log.add;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskTypeDetailArrBean implements Serializable {
    private String taskId;
    private String comment;
    private List<LogTypeDetailBean> typeDetail;
    private List<String> photos;
    private List<Attachment> attachments;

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

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Takes the upload forms, not strings, and keeps their order. The list must not be null. A
     * picture without an OSS key contributes whatever getOssPath returns.
     */
    public void setPhotos(List<FormUploadPicture> formUploadPictureList) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < formUploadPictureList.size(); i++) {
            stringList.add(formUploadPictureList.get(i).getOssPath());
        }
        this.photos = stringList;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Each file becomes one Attachment whose file field is the OSS key, so this must run after the
     * uploads have set those keys.
     */
    public void setAttachments(List<FormUploadFile> fileList) {
        List<Attachment> attachmentList = new ArrayList<>();
        for (FormUploadFile each : fileList) {
            Attachment attachment = new Attachment();
            attachment.setName(each.getFileName());
            attachment.setSize(each.getFileSize());
            attachment.setFile(each.getOssPath());
            attachmentList.add(attachment);
        }
        this.attachments = attachmentList;
    }
}
