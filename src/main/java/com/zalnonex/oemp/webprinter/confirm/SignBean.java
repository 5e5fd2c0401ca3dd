/*
 * One entry of the sign reply: the signed file reference and its page count.
 */
package com.zalnonex.oemp.webprinter.confirm;

public class SignBean {

    private String file;
    private String fileNumber;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * The page count is stored in the fileNumber field, so it is filled from the reply's
     * fileNumber value.
     */
    public String getPageNumber() {
        return fileNumber;
    }

    public void setPageNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }
}
