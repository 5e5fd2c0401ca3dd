/*
 * Describes one document as four Strings: the printable file's path, its icon path, its name in
 * applicationName and its page count. Nothing here checks any of them.
 */
package com.zalnonex.oemp.webprinter.web;

/**
 * One document a web page hands over for printing: the printable file, its icon, its name and
 * its page count.
 */
public class PrintItem {

    private String printPath;
    private String iconPath;
    private String applicationName;
    /**
     * The page count is text, like TaskGroup's pageNum, so a caller needing a number must parse it
     * and handle null.
     */
    private String page;

    public String getPrintPath() {
        return printPath;
    }

    public void setPrintPath(String printPath) {
        this.printPath = printPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
