/*
 * Describes one file of a print task, shared by the request (PrinterConfirmInfo), the create reply
 * (PrinterConfirmBean) and the records (PrinterRecordBean). Every value is a String. Because it is
 * Serializable and holds a FileParameter, that class must be Serializable as well.
 */
package com.zalnonex.oemp.webprinter.confirm;

import java.io.Serializable;

/**
 * One file of a print task with its print settings. The server gives each file an id; the state
 * of a file comes later through the print queue.
 */
public class TaskGroup implements Serializable {

    /**
     * Null in an object the client builds until a reply fills it, so code that matches files by id
     * must allow for null.
     */
    private String id;
    private String filePath;
    private String fileExt;
    private String fileName;
    /**
     * The page count is text: nothing here parses it or checks it against the file.
     */
    private String pageNum;
    private String fileType;
    /**
     * The setter just overwrites the state, so the last value set wins and no order of states is
     * enforced.
     */
    private String state;
    private String fileIcon;
    /**
     * May be null, because a TaskGroup without settings is not rejected here.
     */
    private FileParameter fileParameter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public FileParameter getFileParameter() {
        return fileParameter;
    }

    public void setFileParameter(FileParameter fileParameter) {
        this.fileParameter = fileParameter;
    }
}
