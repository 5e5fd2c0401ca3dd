/*
 * Serializable, so it can be put into an Intent or Bundle as an extra. All three String fields are
 * serialized, and size is text, not a number.
 */
package com.zalnonex.oemp.bean;

import java.io.Serializable;

/**
 * 附件
 */
public class Attachment implements Serializable {

    private String file;
    private String name;
    private String size;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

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
}
