/*
 * Holds one attachment's name, byte size and storage location, with plain getters and setters and
 * no checks.
 */
package com.zalnonex.oemp.hr.employee.detail;

/**
 * One attachment of a profile section: its file name, size in bytes and where it is stored.
 */
public class HrFileBean {

    private String name;
    /**
     * A long, so sizes of 2 GiB and over fit; it reads 0 when never set.
     */
    private long size;
    private String ossUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
