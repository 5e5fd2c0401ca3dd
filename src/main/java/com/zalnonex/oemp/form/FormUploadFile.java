/*
 * Serializable, so it can be put in an Intent or a Bundle. The fields have no rules tying them
 * together, so a file that is not yet uploaded simply has a null ossPath.
 */
package com.zalnonex.oemp.form;

import java.io.Serializable;

/**
 * An attached file of a form: name, size, the local file path and, once uploaded, its OSS key.
 */
public class FormUploadFile implements Serializable {

    private String fileName;
    /**
     * Size is kept as text, so no unit or number format is applied here.
     */
    private String fileSize;
    private String filePath;
    private String ossPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
