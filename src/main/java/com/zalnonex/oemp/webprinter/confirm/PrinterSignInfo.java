/*
 * Wraps the OSS keys to sign in one list field named file. The setter stores the given list
 * reference itself, so later changes to that list show through.
 */
package com.zalnonex.oemp.webprinter.confirm;

import java.util.List;

/**
 * Request body of the file signing: the OSS keys of the uploaded files.
 */
public class PrinterSignInfo {

    private List<String> file;

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
