/*
 * Carries three text fields: name, title and avatar URL, each null until set. It defines no
 * equals, so two instances are equal only if they are the same object.
 */
package com.zalnonex.oemp.bean;

/**
 * 已读人员
 */
public class Reader {

    private String name;
    private String title;
    private String avatarUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
