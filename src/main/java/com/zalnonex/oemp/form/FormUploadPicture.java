/*
 * Both paths are set at once through the constructor; the setters let the OSS key be filled in
 * after the upload. Serializable, so pictures can be put in an Intent or a Bundle.
 */
package com.zalnonex.oemp.form;

import java.io.Serializable;

/**
 * A picture of a form: the local file path and, once uploaded, its OSS key. Either may be null
 * (a picture loaded from the server has only the OSS key).
 */
public class FormUploadPicture implements Serializable {

    private String filePath;
    private String ossPath;

    public FormUploadPicture(String filePath, String ossPath) {
        this.filePath = filePath;
        this.ossPath = ossPath;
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
