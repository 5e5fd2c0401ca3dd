/*
 * Holds three plain strings, an applicationId plus a key and value pair, with no checks. Any of
 * them left unset stays null.
 */
package com.zalnonex.oemp.task.project.form;

/**
 * Request body of the project tree of a web form's cascader field.
 */
public class FormTaskProjectGetBean {
    private String applicationId;
    private String key;
    private String value;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
