/* Stand-in for Aria 3.x DownloadTask (not served): one download as its listeners see it. */
package com.arialyy.aria.core.download;

public class DownloadTask {
    private final String downloadPath;
    private final String extendField;

    DownloadTask(String downloadPath, String extendField) {
        this.downloadPath = downloadPath;
        this.extendField = extendField;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * What the starter set with setExtendField, or null.
     */
    public String getExtendField() {
        return extendField;
    }
}
