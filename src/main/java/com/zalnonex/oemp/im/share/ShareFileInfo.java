/*
 * Holds a shared file's name, size and HTTP URL as strings, with a getter and setter for each
 * field and no other logic.
 */
package com.zalnonex.oemp.im.share;

public class ShareFileInfo {

    private String FileName;
    private String FileSize;
    private String HttpUrl;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getHttpUrl() {
        return HttpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        HttpUrl = httpUrl;
    }
}
