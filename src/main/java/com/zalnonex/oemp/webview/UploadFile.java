/*
 * Tracks one picked file through upload as four Strings. file stays null until the object key is
 * set, so a null file marks an entry not yet uploaded, and size is text rather than a number.
 */
package com.zalnonex.oemp.webview;

/**
 * A picked file on its way to OSS: name, size text, local path, and the object key once
 * uploaded. The list is handed to the page as JSON.
 */
public class UploadFile {

    private String name;
    private String size;
    private String localPath;
    private String file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
